// The phone-segment lookup the call details screen asks for a number's carrier
// (https://tcc.taobao.com/cc/json/mobile_tel_segment.htm?tel=<number>): a JavaScript assignment whose last
// field is the carrier. The carrier follows from the number's first three digits (mainland mobile ranges).
import java.nio.charset.StandardCharsets;
import java.util.Map;

class SpeeddialRoutes {
    static final String MOBILE = " 134 135 136 137 138 139 147 150 151 152 157 158 159 172 178 182 183 184 187 188 195 197 198 ";
    static final String UNICOM = " 130 131 132 145 155 156 166 167 171 175 176 185 186 196 ";
    static final String TELECOM = " 133 149 153 173 174 177 180 181 189 190 191 193 199 ";

    static void add(Map<String, FakeServer.Handler> routes) {
        routes.put("tcc.taobao.com/cc/json/mobile_tel_segment.htm", (r, s) -> {
            String tel = String.valueOf(r.arg("tel")).replaceAll("\\D", "");
            if (tel.length() < 7) throw new FakeServer.HttpError(400, "tel needs at least 7 digits");
            String head = " " + tel.substring(0, 3) + " ";
            String carrier = MOBILE.contains(head) ? "中国移动" : UNICOM.contains(head) ? "中国联通"
                    : TELECOM.contains(head) ? "中国电信" : "未知";
            String js = "__GetZoneResult_ = {\n    mts:'" + tel.substring(0, 7) + "',\n    catName:'" + carrier
                    + "',\n    telString:'" + tel + "',\n    carrier:'" + carrier + "'\n}";
            return new FakeServer.Raw("text/javascript; charset=utf-8", js.getBytes(StandardCharsets.UTF_8));
        });
    }
}
