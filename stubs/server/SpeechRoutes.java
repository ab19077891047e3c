// The Tuling chatbot that the voice assistant asks (POST http://openapi.tuling123.com/openapi/api/v2) when it
// understands neither a call nor an app to open. The answer is worked out from the question: two numbers
// joined by 加/减/乘/除 (or + - * /) are computed; anything else is repeated back with an offer to try again.
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.*;
import java.util.regex.*;

class SpeechRoutes {
    static final Pattern SUM = Pattern.compile("(-?\\d+(?:\\.\\d+)?)\\s*(加|减|乘以|乘|除以|除|[-+*/×÷])\\s*(-?\\d+(?:\\.\\d+)?)");

    static void add(Map<String, FakeServer.Handler> routes) {
        // TLRequest {reqType, perception: {inputText: {text}, selfInfo}, userInfo: {apiKey, userId}}
        // -> TLAnswer {intent: {code}, results: [{groupType, resultType, values: {text}}]}
        routes.put("openapi.tuling123.com/openapi/api/v2", (r, s) -> {
            r.need("POST");
            Object perception = r.body() instanceof Map<?, ?> b ? b.get("perception") : null;
            Object input = perception instanceof Map<?, ?> p ? p.get("inputText") : null;
            Object text = input instanceof Map<?, ?> i ? i.get("text") : null;
            if (text == null || String.valueOf(text).isBlank()) return answer(4000, "没有听到问题");
            return answer(10004, reply(String.valueOf(text).trim()));
        });
    }

    static String reply(String text) {
        Matcher m = SUM.matcher(text);
        if (!m.find()) return "你说的是“" + text + "”，这个我还不会，换个问题试试吧";
        BigDecimal a = new BigDecimal(m.group(1)), b = new BigDecimal(m.group(3));
        String op = m.group(2);
        BigDecimal v;
        if (op.startsWith("加") || op.equals("+")) v = a.add(b);
        else if (op.startsWith("减") || op.equals("-")) v = a.subtract(b);
        else if (op.startsWith("乘") || op.equals("*") || op.equals("×")) v = a.multiply(b);
        else if (b.signum() == 0) return "不能除以零";
        else v = a.divide(b, 6, RoundingMode.HALF_UP);
        return m.group(1) + op + m.group(3) + "等于" + v.stripTrailingZeros().toPlainString();
    }

    static Map<String, Object> answer(int code, String text) {
        return FakeServer.m("intent", FakeServer.m("code", code),
                "results", List.of(FakeServer.m("groupType", 0, "resultType", "text", "values", FakeServer.m("text", text))));
    }
}
