/*
 * Resolves a template string once, at construction, by replacing each #{id} placeholder with this
 * object's identity hash code. The result then serves as the log tag for every message passed to
 * log. Placeholders holding any other word stay as written.
 */
package app.base;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ranges.TextRange;

import regex.MatchGroup;
import regex.MatchGroups;
import regex.RegexMatchResult;

import logging.AppLogger;

import functions.Function0;

public final class TemplateResolver {
  public final String resolved;

  // Replaces each #{id} placeholder with this instance's identity hash code
  public TemplateResolver(String template) {
    String text = template;
    int startIndex = 0;
    RegexMatchResult match;
    do {
      Pattern pattern = Pattern.compile("#\\{\\w+\\}");
      Matcher matcher = pattern.matcher(text);
      String replacement = null;
      if (!matcher.find(startIndex)) {
        match = null;
      } else {
        match = new RegexMatchResult(matcher, text);
      }
      if (match != null) {
        MatchGroups groups = match.groups;
        if (groups != null) {
          MatchGroup namedGroup = groups.get(0);
          if (namedGroup != null) {
            String value = namedGroup.value;
            // Strips the leading "#{" and the trailing "}" to leave the bare word.
            String name = value.substring(2, value.length() - 1);
            if ("id".equals(name)) {
              replacement = String.valueOf(System.identityHashCode(this));
              TextRange range = namedGroup.range;
              int start = range.getStart();
              int end = range.end + 1;
              if (end < start) {
                throw new IndexOutOfBoundsException("End index (" + end + ") is less than start index ("
                    + start + ").");
              }
              text = new StringBuilder().append(text, 0, start).append(replacement)
                  .append(text, end, text.length()).toString();
            }
            // Resumes the search just past the placeholder, shifted by how much the replacement
            // grew or shrank the text. Example: with hash 123456789, "a-#{id}-#{x}" becomes
            // "a-123456789-#{x}", and the next search starts at 11, right after the digits; it
            // finds #{x}, keeps it, and moves past it.
            startIndex = replacement != null ? namedGroup.range.end + 1 + (replacement.length() - namedGroup.value.length()) : namedGroup.range.end + 1;
          }
        }
      }
    } while (match != null);
    this.resolved = text;
  }

  /**
   * The message block runs on every call; its result must be a String, or the cast throws.
   */
  public void log(Function0 msgBlock) {
    String msg = (String) msgBlock.invoke();
    AppLogger.Logger logger = AppLogger.instance;
    logger.setTag(resolved);
    logger.log(msg);
  }
}
