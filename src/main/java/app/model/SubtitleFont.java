/*
 * Enumerates the five subtitle font choices, carrying no extra data.
 */
package app.model;

public enum SubtitleFont {
   DEFAULT,
   DEFAULT_BOLD,
   SANS_SERIF,
   SERIF,
   MONOSPACE;
}
