// Part of the backend stub server (stands in for the app's backend): the route table. Each route is an HTTP method
// and a path pattern whose {name} segments become path variables (a last {name...} takes the rest of the path);
// add endpoints with add(...).
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Routes {
    /** One endpoint: computes the reply from the request and the server's data. */
    public interface Endpoint {
        Reply handle(Request request, Store store);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Endpoint endpoint;

        Route(String method, String pattern, Endpoint endpoint) {
            this.method = method;
            this.segments = split(pattern);
            this.endpoint = endpoint;
        }

        /** The path variables when the path fits this route's pattern, else null. */
        Map<String, String> match(String[] path) {
            boolean rest = segments.length > 0 && segments[segments.length - 1].endsWith("...}");
            if (rest ? path.length < segments.length : path.length != segments.length) {
                return null;
            }
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String seg = segments[i];
                if (rest && i == segments.length - 1) {
                    vars.put(seg.substring(1, seg.length() - 4), String.join("/", Arrays.copyOfRange(path, i, path.length)));
                } else if (seg.startsWith("{") && seg.endsWith("}")) {
                    vars.put(seg.substring(1, seg.length() - 1), path[i]);
                } else if (!seg.equals(path[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public Routes add(String method, String pattern, Endpoint endpoint) {
        routes.add(new Route(method.toUpperCase(), pattern, endpoint));
        return this;
    }

    Reply dispatch(Request request, Store store) {
        String[] path = split(request.path());
        boolean pathKnown = false;
        Route best = null;
        Map<String, String> bestVars = null;
        for (Route route : routes) {
            Map<String, String> vars = route.match(path);
            if (vars == null) {
                continue;
            }
            pathKnown = true;
            // the first route of the method with the fewest path variables: literal paths win over patterns
            if (route.method.equals(request.method()) && (best == null || vars.size() < bestVars.size())) {
                best = route;
                bestVars = vars;
            }
        }
        if (best != null) {
            request.setPathVars(Collections.unmodifiableMap(bestVars));
            return best.endpoint.handle(request, store);
        }
        return pathKnown
                ? Reply.error(405, "不支持的请求方法: " + request.method())
                : Reply.error(404, "接口不存在: " + request.path());
    }

    private static String[] split(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts.toArray(new String[0]);
    }
}
