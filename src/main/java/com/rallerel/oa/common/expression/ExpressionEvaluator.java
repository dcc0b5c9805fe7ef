/*
 * A recursive-descent evaluator. eval builds a parser over the text, and sum, product and unary
 * each handle one precedence level. pos is the shared cursor that every step advances past spaces
 * and consumed characters, and eval then requires that only spaces remain.
 */
package com.rallerel.oa.common.expression;

/**
 * 计算表单计算项的算式，如 "2*3"、"(1.5+2)/7"、"-4+10%3"。
 * 支持 + - * / %、括号、一元正负号和小数；结果为 Double（"2*3" 得 6.0）。
 * 算式有误时抛出 IllegalArgumentException。
 */
public class ExpressionEvaluator {

    private final String text;
    private int pos;

    private ExpressionEvaluator(String text) {
        this.text = text;
    }

    public static Object eval(String expression) {
        if (expression == null) {
            throw new IllegalArgumentException("空算式");
        }
        ExpressionEvaluator parser = new ExpressionEvaluator(expression);
        // Tracing "-4+10%3": unary reads 4 and negates it to -4, sum then takes '+', and product
        // computes 10%3=1, giving -3.0.
        double value = parser.sum();
        parser.skipSpaces();
        // Trailing text the grammar cannot use, as in "2 3" or "1e3", stops parsing early and is
        // rejected here.
        if (parser.pos < parser.text.length()) {
            throw new IllegalArgumentException("算式有误: " + expression);
        }
        return value;
    }

    // sum := product (('+' | '-') product)*
    private double sum() {
        double value = product();
        while (true) {
            if (take('+')) {
                // The loop folds left to right, so "8-2-1" is (8-2)-1 = 5.
                value += product();
            } else if (take('-')) {
                value -= product();
            } else {
                return value;
            }
        }
    }

    // product := unary (('*' | '/' | '%') unary)*
    private double product() {
        double value = unary();
        while (true) {
            if (take('*')) {
                value *= unary();
            } else if (take('/')) {
                // This is double arithmetic, so dividing by zero yields Infinity or NaN rather
                // than an exception.
                value /= unary();
            } else if (take('%')) {
                value %= unary();
            } else {
                return value;
            }
        }
    }

    // unary := ('+' | '-') unary | '(' sum ')' | number
    private double unary() {
        if (take('+')) {
            return unary();
        }
        if (take('-')) {
            // Unary signs bind tighter than * and /, so "-2*3" is (-2)*3, and repeated signs such
            // as "--5" nest to 5.
            return -unary();
        }
        if (take('(')) {
            double value = sum();
            if (!take(')')) {
                throw new IllegalArgumentException("缺少右括号: " + text);
            }
            return value;
        }
        return number();
    }

    private double number() {
        skipSpaces();
        int start = pos;
        while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
            pos++;
        }
        if (start == pos) {
            throw new IllegalArgumentException("算式有误: " + text);
        }
        // Digits and dots are gathered without checking their order, so "1.2.3" reaches
        // parseDouble, whose NumberFormatException is an IllegalArgumentException.
        return Double.parseDouble(text.substring(start, pos));
    }

    private boolean take(char c) {
        skipSpaces();
        if (pos < text.length() && text.charAt(pos) == c) {
            pos++;
            return true;
        }
        return false;
    }

    private void skipSpaces() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
    }
}
