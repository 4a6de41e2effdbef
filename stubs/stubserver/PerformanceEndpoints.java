// Part of the backend stub server (stands in for the app's backend): the sales performance of the app's
// mine/api/UserInfoApi, by month (its days) and by year (its months). Figures are summed from the user's
// "salesRecords" ({userId, date yyyy-MM-dd, amount}) against the monthly targets of "salesGoals" ({userId, month
// yyyy-MM, goal}). Replies follow bean.mine.MothPerformance and bean.mine.Annualperformance (no {code, data} wrapper).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class PerformanceEndpoints {
    private PerformanceEndpoints() {
    }

    static void register(Routes routes) {
        routes.add("GET", "/v1/userInfo/performance/month/{date}", PerformanceEndpoints::month)
                .add("GET", "/v1/userInfo/performance/year/{year}", PerformanceEndpoints::year);
    }

    /** {year, month, sumMoney, goalMoney, data: [{days, productMoneyCount}]} for the month "yyyy-MM" (month 1-12). */
    static Reply month(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        String[] parts = request.pathVar("date").split("-");
        if (parts.length != 2) {
            return Reply.error(400, "日期格式错误");
        }
        int year = MessageEndpoints.number(parts[0], 0);
        int month = MessageEndpoints.number(parts[1], 0);
        if (month < 1 || month > 12) {
            return Reply.error(400, "日期格式错误");
        }
        Map<Integer, Double> days = new TreeMap<>();
        double sum = 0;
        synchronized (store) {
            for (JsonObject record : records(store, userId, String.format("%04d-%02d-", year, month))) {
                int day = Integer.parseInt(Store.string(record, "date").substring(8, 10));
                double amount = record.get("amount").getAsDouble();
                days.merge(day, amount, Double::sum);
                sum += amount;
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("year", String.valueOf(year));
            reply.addProperty("month", String.valueOf(month));
            reply.addProperty("sumMoney", sum);
            reply.addProperty("goalMoney", goal(store, userId, year, month));
            JsonArray data = new JsonArray();
            for (Map.Entry<Integer, Double> day : days.entrySet()) {
                JsonObject d = new JsonObject();
                d.addProperty("days", String.valueOf(day.getKey()));
                d.addProperty("productMoneyCount", day.getValue());
                data.add(d);
            }
            reply.add("data", data);
            return Reply.ok(reply);
        }
    }

    /** {year, sumYearMoney, goalYearMoney, datas: [{month, data: {goalMoney, sumMoney}}] for months 1-12}. */
    static Reply year(Request request, Store store) {
        String userId = Store.string(store.requireUser(request), "userId");
        int year = MessageEndpoints.number(request.pathVar("year"), 0);
        synchronized (store) {
            double yearSum = 0;
            double yearGoal = 0;
            JsonArray datas = new JsonArray();
            for (int month = 1; month <= 12; month++) {
                double sum = 0;
                for (JsonObject record : records(store, userId, String.format("%04d-%02d-", year, month))) {
                    sum += record.get("amount").getAsDouble();
                }
                double goal = goal(store, userId, year, month);
                JsonObject data = new JsonObject();
                data.addProperty("goalMoney", goal);
                data.addProperty("sumMoney", sum);
                JsonObject entry = new JsonObject();
                entry.addProperty("month", String.valueOf(month));
                entry.add("data", data);
                datas.add(entry);
                yearSum += sum;
                yearGoal += goal;
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("year", String.valueOf(year));
            reply.addProperty("sumYearMoney", yearSum);
            reply.addProperty("goalYearMoney", yearGoal);
            reply.add("datas", datas);
            return Reply.ok(reply);
        }
    }

    private static List<JsonObject> records(Store store, String userId, String datePrefix) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list("salesRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (userId.equals(Store.string(r, "userId")) && Store.string(r, "date").startsWith(datePrefix)) {
                found.add(r);
            }
        }
        return found;
    }

    private static double goal(Store store, String userId, int year, int month) {
        String key = String.format("%04d-%02d", year, month);
        for (JsonElement e : store.list("salesGoals")) {
            JsonObject g = e.getAsJsonObject();
            if (userId.equals(Store.string(g, "userId")) && key.equals(Store.string(g, "month"))) {
                return g.get("goal").getAsDouble();
            }
        }
        return 0;
    }
}
