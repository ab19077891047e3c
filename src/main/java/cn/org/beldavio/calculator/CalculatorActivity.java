/*
 * A four-function calculator whose keypad is built from KEYS. Each press goes through onKey, which
 * edits the expression string shown above the result. On "=", calculate evaluates the string with
 * × and ÷ before + and -, and the result is shown and spoken. That result becomes the start of the
 * next expression, so work can continue, while an error clears the expression. calculate works in
 * BigDecimal, so 0.1+0.2 gives exactly 0.3.
 */
package cn.org.beldavio.calculator;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import cn.org.beldavio.base.BaseActivity;
import cn.org.beldavio.launcher.R;

/**
 * 计算器：四则运算（先乘除后加减），按“=”显示并朗读结果
 */
@Route(path = "/cal/calculator")
public class CalculatorActivity extends BaseActivity {
    /**
     * Characters fill the grid in order, row by row; "=" is last.
     */
    private static final String KEYS = "789÷456×123-C0.+=";
    private static final String OPERATORS = "+-×÷";
    private TextView tvExpression;
    private TextView tvResult;
    private String expression = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculator_activity_main);
        tvExpression = findViewById(R.id.tvExpression);
        tvResult = findViewById(R.id.tvResult);
        GridLayout keyboard = findViewById(R.id.keyboard);
        for (int i = 0; i < KEYS.length(); i++) {
            final char key = KEYS.charAt(i);
            Button button = new Button(this);
            button.setText(String.valueOf(key));
            button.setTextSize(28);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(key);
                }
            });
            // A weight of 1 with width 0 shares the row width evenly among the keys, and "=" spans
            // four columns.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, key == '=' ? 4 : 1, 1f));
            params.width = 0;
            keyboard.addView(button, params);
        }
    }

    private void onKey(char key) {
        if (key == 'C') {
            expression = "";
            tvResult.setText("");
        } else if (key == '=') {
            // With nothing typed, "=" neither shows nor speaks anything.
            if (expression.isEmpty()) {
                return;
            }
            String result;
            try {
                result = calculate(expression);
            } catch (ArithmeticException e) {
                result = getString(R.string.calculator_error);
            }
            tvResult.setText(result);
            CSpeechHelper.speak(getString(R.string.calculator_format_speak_result, result));
            // Compares against the error text so that an error message never becomes the start of
            // the next expression.
            expression = result.equals(getString(R.string.calculator_error)) ? "" : result;
            tvExpression.setText(expression);
            return;
        } else if (OPERATORS.indexOf(key) >= 0) {
            // Only "-" may start an expression, and it acts as a sign.
            if (expression.isEmpty() && key != '-') {
                return;
            }
            // A second operator in a row takes the place of the first.
            if (!expression.isEmpty() && OPERATORS.indexOf(expression.charAt(expression.length() - 1)) >= 0) {
                expression = expression.substring(0, expression.length() - 1);
            }
            expression += key;
        } else if (key == '.' && expression.replaceAll(".*[-+×÷]", "").contains(".")) {
            // A number takes one decimal point; a second one is ignored.
            return;
        } else {
            expression += key;
        }
        tvExpression.setText(expression);
    }

    /**
     * The value of an expression of decimal numbers and + - × ÷, × and ÷ before + and -, as plain text
     * ("12+30" gives "42"). A division by zero throws ArithmeticException.
     */
    static String calculate(String expression) {
        List<BigDecimal> terms = new ArrayList<>();
        List<Character> signs = new ArrayList<>();
        // A leading minus becomes a subtraction from 0: "-5×2" is read as "0-5×2" and gives "-10".
        String text = expression.startsWith("-") ? "0" + expression : expression;
        int start = 0;
        char op = '+';
        // The loop runs one step past the end so that the last number is taken in too.
        for (int i = 0; i <= text.length(); i++) {
            if (i < text.length() && OPERATORS.indexOf(text.charAt(i)) < 0) {
                continue;
            }
            String number = text.substring(start, i);
            // An empty number or a lone "." counts as 0, so "5+" gives 5, while "5×" gives 0.
            BigDecimal value = number.isEmpty() || number.equals(".") ? BigDecimal.ZERO : new BigDecimal(number);
            // × and ÷ fold into the previous term at once: for "2+3×4" the terms [2, 3] become [2,
            // 12], and the sum is 14.
            if (op == '×' || op == '÷') {
                BigDecimal last = terms.remove(terms.size() - 1);
                // Division keeps 10 decimal places, rounded half up, so 1÷3 gives 0.3333333333; a
                // zero divisor throws ArithmeticException.
                terms.add(op == '×' ? last.multiply(value) : last.divide(value, 10, RoundingMode.HALF_UP));
            } else {
                terms.add(value);
                signs.add(op);
            }
            if (i < text.length()) {
                op = text.charAt(i);
            }
            start = i + 1;
        }
        BigDecimal sum = BigDecimal.ZERO;
        // Only + and - terms remain here, and each is added or subtracted by the sign stored at
        // the same index.
        for (int i = 0; i < terms.size(); i++) {
            sum = signs.get(i) == '-' ? sum.subtract(terms.get(i)) : sum.add(terms.get(i));
        }
        // Trailing zeros go and no exponent is used: 1.50 gives "1.5" and 100 gives "100", not
        // "1E+2".
        return sum.stripTrailingZeros().toPlainString();
    }
}
