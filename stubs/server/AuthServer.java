// Stand-in for the sign-in service: java stubs/server/AuthServer.java PORT USER PASSWORD
package server;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class AuthServer {

    public static void main(String[] args) throws Exception {
        String hash = Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(args[2].getBytes(UTF_8)));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/AuthServer/IPadLogin.aspx", exchange -> {
            int code = 1;
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_16_CHAR_KEY".getBytes(UTF_8), "AES"));
                String parms = field(exchange.getRequestURI().getQuery(), "parms");
                String login = new String(cipher.doFinal(Base64.getDecoder().decode(parms)), UTF_8);
                code = args[1].equals(field(login, "u")) && hash.equals(field(login, "p")) ? 0 : 1;
            } catch (Exception ignored) {
            }
            byte[] body = String.format("{\"code\":%d,\"msg\":\"%s\"}", code, code == 0 ? "登录成功" : "账号或密码错误").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    private static String field(String text, String name) {
        for (String field : text.split("&")) {
            if (field.startsWith(name + "=")) {
                return field.substring(name.length() + 1);
            }
        }
        return null;
    }
}
