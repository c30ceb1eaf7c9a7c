package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

// SKELETON: to be completed
public final class ApiServer {

    public final List<JSONObject> validCoupons = new ArrayList<JSONObject>();
    public final List<JSONObject> expiredCoupons = new ArrayList<JSONObject>();
    public final List<JSONObject> messages = new ArrayList<JSONObject>();
    public final List<JSONObject> faqs = new ArrayList<JSONObject>();
    public JSONObject promotion;
    public int quickRegisterLoopTime = 1;
    public int requestCount;

    public ApiServer(int port) throws IOException {
    }

    public void start() {
    }

    public void stop() {
    }

    public int getPort() {
        return 0;
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public String sendValidateCode(String phone) {
        return null;
    }

    public void receiveSms(String from, String to, String content) {
    }

    public void markPaid(String transactionNo) {
    }

    public static void main(String[] args) throws Exception {
    }
}
