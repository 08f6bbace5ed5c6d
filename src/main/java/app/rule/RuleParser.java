/*
 * Parses the semicolon-separated string in a JSON object's name field into typed rules, each with
 * an optional argument list. It also applies a tid rule by storing a key and a value. parseRules
 * gives each piece a type by matching its prefix against the candidates from v0_2, keeps only
 * typed pieces and pulls quoted arguments from their parentheses. applyTidRule then reads those
 * arguments.
 */
package app.rule;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.v0_2;

import app.pay.PayConfig;
import app.tid.TidStorage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RuleParser {
    public int type;
    public String[] args;

    /**
     * Only the type is stored here; parseRules fills in args after construction.
     */
    public RuleParser(String rule, int type) {
        this.type = type;
    }

    public static List<RuleParser> parseRules(JSONObject jSONObject) {
        ArrayList<RuleParser> rules = new ArrayList<>();
        // A null object, or an empty or absent name, yields an empty list, never null.
        if (jSONObject == null) return rules;
        String[] args = null;
        String ruleName = jSONObject.optString("name", "");
        if (!TextUtils.isEmpty(ruleName)) {
            args = ruleName.split(";");
        }
        if (args == null) return rules;
        for (int i = 0; i < args.length; i++) {
            String rule = args[i];
            // Type 1 marks a rule without a known prefix; such rules are skipped.
            int type = 1;
            if (!TextUtils.isEmpty(rule)) {
                // The first candidate whose prefix matches wins, so candidate order matters when
                // prefixes overlap.
                for (int candidate : v0_2.b()) {
                    if (rule.startsWith(v0_2.c(candidate))) {
                        type = candidate;
                        break;
                    }
                }
            }
            if (type != 1) {
                RuleParser ruleParser = new RuleParser(args[i], type);
                String[] ruleParserArg = null;
                String rulex = args[i];
                List<String> pp = new ArrayList<>();
                int start = rulex.indexOf('(');
                int end = rulex.lastIndexOf(')');
                // Arguments are taken from between the first '(' and the last ')'; if either is
                // absent, or ')' comes before '(', args stays null.
                if (start != -1 && end != -1 && end > start) {
                    rulex = rulex.substring(start + 1, end);
                    String progressRule = rulex;
                    // Splits on quote, comma, quote with optional spaces around the comma, keeping
                    // empty pieces; for example 'tid', 'k1' , 'v1' splits into "'tid", "k1" and
                    // "v1'", and removing the quotes gives tid, k1, v1.
                    String[] split = progressRule.split("' *, *'", -1);
                    for (String s : split) {
                        // Every single and double quote is removed, including any inside an
                        // argument.
                        String s1 = s.trim().replaceAll("'", "");
                        pp.add(s1.replaceAll("\"", ""));
                    }
                    ruleParserArg = pp.toArray(new String[0]);
                }
                ruleParser.args = ruleParserArg;
                rules.add(ruleParser);
            }
        }
        return rules;
    }

    public static void applyTidRule(RuleParser rule) {
        // Needs exactly three arguments with tid first; any other rule is ignored.
        if (rule.args == null || rule.args.length != 3) return;
        if (TextUtils.equals("tid", rule.args[0])) {
            TidStorage instance = TidStorage.getInstance((Context) PayConfig.getInstance().context);
            // Both key and value must be non-empty before they are saved to the TidStorage built
            // from the Context that PayConfig holds.
            if (!TextUtils.isEmpty(rule.args[1]) && !TextUtils.isEmpty(rule.args[2])) {
                instance.save(rule.args[1], rule.args[2]);
            }
        }
    }

}
