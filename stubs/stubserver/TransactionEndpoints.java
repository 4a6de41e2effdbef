// Part of the backend stub server (stands in for the app's backend): the older trade-record pages of
// mine/api/TransactionRecordApi, read from the user's wallet movements ("balanceRecords", see WalletEndpoints), newest
// first, each named by its type as the wallet names it. Replies follow bean.mine.TranscationRecord and
// bean.mine.TransactionDetail.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class TransactionEndpoints {
    private TransactionEndpoints() {
    }

    static void register(Routes routes) {
        routes.add("GET", "/v1/userInfo/balanceTradeRecords/list", TransactionEndpoints::list)
                .add("GET", "/v1/userInfo/balanceTradeRecords/{recordId}", TransactionEndpoints::detail);
    }

    /** {recordId, name, money, addDate} of the user's movements, newest first, page pageNumber of rowsPerPage. */
    static Reply list(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JsonObject r : WalletEndpoints.userRecords(store, userId)) {
                JsonObject row = new JsonObject();
                row.add("recordId", r.get("id"));
                row.addProperty("name", WalletEndpoints.typeName(Store.string(r, "type")));
                row.addProperty("money", money(r.get("amount").getAsDouble(), true));
                row.add("addDate", r.get("time"));
                rows.add(row);
            }
        }
        return Reply.ok(MessageEndpoints.page(rows, MessageEndpoints.number(request.query("pageNumber"), 1),
                MessageEndpoints.number(request.query("rowsPerPage"), 20)));
    }

    /** One of the user's movements with the balance after it and the code of its order. */
    static Reply detail(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        synchronized (store) {
            for (JsonObject r : WalletEndpoints.userRecords(store, userId)) {
                if (!request.pathVar("recordId").equals(Store.string(r, "id"))) {
                    continue;
                }
                JsonObject detail = new JsonObject();
                detail.addProperty("type", WalletEndpoints.typeName(Store.string(r, "type")));
                detail.addProperty("money", money(r.get("amount").getAsDouble(), true));
                detail.addProperty("balance", money(r.get("balance").getAsDouble(), false));
                detail.add("addDate", r.get("time"));
                detail.add("remark", r.get("remark"));
                String orderCode = null;
                for (JsonElement e : store.list("orders")) {
                    JsonObject o = e.getAsJsonObject();
                    if (Store.string(o, "orderId") != null && Store.string(o, "orderId").equals(Store.string(r, "orderId"))) {
                        orderCode = Store.string(o, "orderCode");
                    }
                }
                detail.addProperty("orderCode", orderCode);
                return Reply.ok(detail);
            }
        }
        return Reply.error(404, "交易记录不存在");
    }

    private static String money(double amount, boolean signed) {
        return (signed && amount > 0 ? "+" : "") + String.format("%.2f", amount);
    }
}
