/*
 * The constructor registers this instance with the context once per variable name found in the
 * expression, then computes the first value. Each change notification parses the whole expression
 * again through a fresh Parser and caches the float in value. Parser looks variables up in
 * context.variables as it meets them, works in double and narrows to float only at the end. Parse
 * errors do not propagate: compute returns defaultValue instead.
 */
package template;

import app.engine.GameContext;

import listener.VariableListener;

import java.util.ArrayList;

/**
 * A numeric expression over template variables (#name or @name), e.g. "#score*2+1" or
 * "#a>=3&&#b!=0". It re-evaluates when a variable it reads changes and tells its listener. A null
 * or empty expression has the default value. Scaled expressions (sizes, positions) are multiplied
 * by the context's scale.
 */
public class Dimension implements VariableListener {
    public final GameContext context;
    public final String name;
    public final String expression;
    public final float defaultValue;
    public final ExpressionListener listener;
    public final boolean scaled;
    /**
     * Cached result, refreshed only by evaluate; getValue returns it without parsing again.
     */
    public float value;

    public interface ExpressionListener {
        void onChanged(String name, float value);
    }

    public Dimension(GameContext context, String name, String expression, float defaultValue, ExpressionListener listener, boolean scaled) {
        this.context = context;
        this.name = name;
        this.expression = expression;
        this.defaultValue = defaultValue;
        this.listener = listener;
        this.scaled = scaled;
        // Blank expressions register nothing since they always give the default; a name read
        // twice, as in "#a+#a", is passed to registerVariable twice.
        if (expression != null && !expression.trim().isEmpty()) {
            for (String variable : variablesOf(expression)) {
                context.registerVariable(variable, this);
            }
        }
        // The first value is set without notifying the listener; only later changes are reported.
        value = compute();
    }

    public float getValue() {
        return value;
    }

    /** Computes the value again from the current variables; tells the listener when it changed. */
    public void evaluate(String variableName, String variableValue) {
        // Computes from all current variable values, not just the changed one, so the arguments do
        // not affect the result.
        float next = compute();
        // Float.compare treats NaN as equal to NaN and tells 0.0 from -0.0, so a result that stays
        // NaN does not notify again while a flip from 0.0 to -0.0 does.
        boolean changed = Float.compare(next, value) != 0;
        value = next;
        if (changed && listener != null) {
            // The listener gets the expression text as its first argument.
            listener.onChanged(expression, value);
        }
    }

    @Override
    public void onChanged(String variableName, String variableValue) {
        evaluate(variableName, variableValue);
    }

    public final float compute() {
        if (expression == null || expression.trim().isEmpty()) {
            return defaultValue;
        }
        try {
            // A new Parser per call because it keeps a read position that must start at 0.
            float result = (float) new Parser(expression).parse();
            // Example: "#w/2" with w at 100 and a scale of 1.5 gives 50 * 1.5 = 75.
            return scaled ? result * context.scale : result;
        } catch (RuntimeException e) {
            // Covers malformed text and number runs such as "1.2.3", which Double.parseDouble
            // rejects.
            return defaultValue;
        }
    }

    /** Splits function arguments at the commas outside brackets and quotes, each trimmed. */
    public static ArrayList<String> splitArgs(String text) {
        // Example: "1, f(2,3), 'a,b'" splits into "1", "f(2,3)" and "'a,b'".
        ArrayList<String> args = new ArrayList<String>();
        int depth = 0;
        boolean quoted = false;
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A single quote toggles quoting; brackets and commas inside quotes are ignored, and
            // the quote marks stay in the argument.
            if (c == '\'') {
                quoted = !quoted;
            } else if (!quoted && c == '(') {
                depth++;
            } else if (!quoted && c == ')') {
                depth--;
            } else if (!quoted && depth == 0 && c == ',') {
                args.add(text.substring(start, i).trim());
                start = i + 1;
            }
        }
        // The text after the last comma is always added, so empty text gives one empty argument.
        args.add(text.substring(start).trim());
        return args;
    }

    public static ArrayList<String> variablesOf(String text) {
        ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '#' || c == '@') {
                int end = i + 1;
                while (end < text.length() && isNameChar(text.charAt(end))) {
                    end++;
                }
                // A '#' or '@' followed by a non-name character yields an empty name.
                names.add(text.substring(i + 1, end));
                // Jumps to the last name character; the loop increment then lands on the first
                // character after the name.
                i = end - 1;
            }
        }
        return names;
    }

    public static boolean isNameChar(char c) {
        // Dots count as name characters, so "#a.b" names the single variable "a.b".
        return Character.isLetterOrDigit(c) || c == '_' || c == '.';
    }

    /** Recursive descent over ||, &&, comparisons, + -, * / %, unary - and !, brackets. */
    public final class Parser {
        public final String text;
        /**
         * Read position in text; each rule advances it past what it consumed.
         */
        public int pos;

        public Parser(String text) {
            this.text = text;
        }

        public double parse() {
            double v = or();
            skipSpaces();
            // Text left after a full expression, as in "1 2", is an error rather than ignored.
            if (pos != text.length()) {
                throw new IllegalArgumentException("Unexpected '" + text.charAt(pos) + "' in " + text);
            }
            return v;
        }

        public double or() {
            double v = and();
            while (take("||")) {
                double r = and();
                // Both sides are always evaluated; the result is 1 when either is non-zero, else
                // 0.
                v = (v != 0 || r != 0) ? 1 : 0;
            }
            return v;
        }

        public double and() {
            double v = comparison();
            while (take("&&")) {
                double r = comparison();
                v = (v != 0 && r != 0) ? 1 : 0;
            }
            return v;
        }

        public double comparison() {
            double v = sum();
            while (true) {
                // Two-character operators are tried before '<' and '>' so "<=" is not read as '<'
                // followed by "=". Comparisons chain left to right: "1<2<3" is (1<2)<3, that is
                // 1<3, which gives 1.
                if (take("==")) {
                    v = v == sum() ? 1 : 0;
                } else if (take("!=")) {
                    v = v != sum() ? 1 : 0;
                } else if (take("<=")) {
                    v = v <= sum() ? 1 : 0;
                } else if (take(">=")) {
                    v = v >= sum() ? 1 : 0;
                } else if (take("<")) {
                    v = v < sum() ? 1 : 0;
                } else if (take(">")) {
                    v = v > sum() ? 1 : 0;
                } else {
                    return v;
                }
            }
        }

        public double sum() {
            double v = product();
            while (true) {
                // Left-associative: "10-3-2" is (10-3)-2 = 5.
                if (take("+")) {
                    v += product();
                } else if (take("-")) {
                    v -= product();
                } else {
                    return v;
                }
            }
        }

        public double product() {
            double v = unary();
            while (true) {
                if (take("*")) {
                    v *= unary();
                } else if (take("/")) {
                    // Division by zero follows double rules: "1/0" gives Infinity and "0/0" NaN
                    // instead of an exception.
                    v /= unary();
                } else if (take("%")) {
                    v %= unary();
                } else {
                    return v;
                }
            }
        }

        public double unary() {
            // Minus is handled here, not in number parsing, so "--3" is 3 and "2--3" is 2-(-3) =
            // 5.
            if (take("-")) {
                return -unary();
            }
            if (take("!")) {
                return unary() == 0 ? 1 : 0;
            }
            return primary();
        }

        public double primary() {
            skipSpaces();
            if (take("(")) {
                // A bracket restarts at the lowest precedence, so "(1||0)*4" gives 4.
                double v = or();
                if (!take(")")) {
                    throw new IllegalArgumentException("Missing ')' in " + text);
                }
                return v;
            }
            if (pos >= text.length()) {
                throw new IllegalArgumentException("Unexpected end of " + text);
            }
            char c = text.charAt(pos);
            if (c == '#' || c == '@') {
                // Skips the '#' or '@' and reads the name by the same rule variablesOf uses, so
                // parsing reads the names that were registered.
                int start = ++pos;
                while (pos < text.length() && isNameChar(text.charAt(pos))) {
                    pos++;
                }
                return variable(text.substring(start, pos));
            }
            int start = pos;
            // Accepts only digits and dots, with no exponent or sign; a run like "1.2.3" makes
            // parseDouble throw NumberFormatException.
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                pos++;
            }
            // Nothing consumed means an unexpected character, such as a letter without '#'.
            if (start == pos) {
                throw new IllegalArgumentException("Unexpected '" + c + "' in " + text);
            }
            return Double.parseDouble(text.substring(start, pos));
        }

        /** A variable's text as a number; unset or non-numeric reads as 0. */
        public double variable(String variableName) {
            String raw = context.variables.getValue(variableName);
            if (raw == null) {
                return 0;
            }
            try {
                // Values pass through the full Double.parseDouble, so a variable holding "1e3"
                // reads as 1000 even though literals in the expression cannot use exponents.
                return Double.parseDouble(raw.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public boolean take(String token) {
            skipSpaces();
            // A literal prefix match, which is why longer operators must be tried before their
            // one-character prefixes.
            if (text.startsWith(token, pos)) {
                pos += token.length();
                return true;
            }
            return false;
        }

        public void skipSpaces() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }
    }
}
