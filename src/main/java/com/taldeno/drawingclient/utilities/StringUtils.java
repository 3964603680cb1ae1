/*
 * Title-cases a word or phrase, changing each character in a single pass.
 */
package com.taldeno.drawingclient.utilities;

public class StringUtils
{
    public static String getCamelCase(final String aword)
    {
        final StringBuilder stringBuilder = new StringBuilder();
        boolean capitalizeNextLetter = true;
        for (char c : aword.toCharArray())
        {
            c = capitalizeNextLetter ? Character.toUpperCase(c) : Character.toLowerCase(c);
            stringBuilder.append(c);
            // The next letter is capitalised only after a space, apostrophe, hyphen or slash; all
            // other letters are lowercased. For example, "mary-JANE o'neil" becomes "Mary-Jane
            // O'Neil".
            capitalizeNextLetter = " '-/".indexOf(c) >= 0;
        }

        return stringBuilder.toString();
    }
}
