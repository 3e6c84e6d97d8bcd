/* Stand-in for the app's backend, whose server is not to be had here: a small HTTP server on this
 * machine that keeps a list of users and answers from it in the envelope that HttpApi reads. */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * /find/recommend?page=P&amp;pageSize=N answers users (P-1)*N+1 to P*N, /user/hello the next ten
 * users, going round the list; anything else answers code 404.
 */
public class StandInBackend {
    private static final Pattern PAGE = Pattern.compile("page=([1-9]\\d*)&pageSize=(\\d+)");
    private final HttpServer server;
    private final List<Map<String, Object>> users = new ArrayList<>();
    private final AtomicInteger requests = new AtomicInteger();
    private int helloStart = 0;

    public StandInBackend(int port, int userCount) throws IOException {
        for (int i = 1; i <= userCount; i++) {
            Map<String, Object> user = new HashMap<>();
            user.put("userId", 1000 + i);
            user.put("nickName", "用户" + i);
            user.put("icon", "http://localhost:" + port + "/icon/" + i + ".png");
            user.put("say", "你好，用户" + i);
            users.add(user);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = new Gson().toJson(answer(exchange.getRequestURI())).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    /** How many pages of recommended users have been asked for. */
    public int pageRequestCount() {
        return requests.get();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized Map<String, Object> answer(URI uri) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", 0);
        answer.put("msg", "ok");
        Matcher page = PAGE.matcher(String.valueOf(uri.getQuery()));
        if (uri.getPath().equals("/user/hello")) {
            List<Object> batch = new ArrayList<>();
            for (int i = 0; i < Math.min(10, users.size()); i++) {
                batch.add(users.get((helloStart + i) % users.size()));
            }
            helloStart += batch.size();
            answer.put("data", batch);
        } else if (uri.getPath().equals("/find/recommend") && page.matches()) {
            requests.incrementAndGet();
            int size = Integer.parseInt(page.group(2));
            int from = Math.min((Integer.parseInt(page.group(1)) - 1) * size, users.size());
            answer.put("data", users.subList(from, Math.min(from + size, users.size())));
        } else {
            answer.put("code", 404);
            answer.put("msg", "no such page");
        }
        return answer;
    }
}
