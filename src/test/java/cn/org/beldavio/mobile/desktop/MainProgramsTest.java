/*
 * Runs the JMain and KMainKt main methods with System.out captured and checks their printed lines.
 * JMain should print an empty line and then "{}". KMainKt's first line must parse with fastjson
 * and hold the expected fields.
 */
package cn.org.beldavio.mobile.desktop;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import cn.org.beldavio.mobile.desktop.activity.service.KMainKt;

public class MainProgramsTest {

    /**
     * Swaps System.out for a UTF-8 buffer and restores it in finally even if main throws. It
     * splits the output on \R so any line-break style ends a line.
     */
    private static String[] run(Runnable main) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            main.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8).split("\\R");
    }

    @Test
    public void jMainPrintsTheParsedAmountAndAnEmptyBean() {
        String[] lines = run(() -> JMain.main(new String[0]));
        assertEquals("", lines[0]);
        assertEquals("{}", lines[1]);
    }

    @Test
    public void kMainPrintsThePayloadUnescaped() {
        String[] lines = run(() -> KMainKt.main(new String[0]));
        JSONObject payload = JSONObject.parseObject(lines[0]);
        assertEquals("SUCCESS", payload.getString("result_code"));
        assertEquals("1540949539", payload.getString("payTimestamp"));
    }
}
