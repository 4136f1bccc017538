/*
 * Shared text and number constants for writing XML: the declaration header pieces, tag delimiters,
 * quote and equals signs, newline, and indentation spacing.
 */
package renvinia.util;

public interface XmlConstant {
    int ATTRIBUTE_LENGTH = 9;
    String NOTHING = "";
    String END_TAG = "</";
    String EMPTY_TAG = "/>";
    String CLOSE_TAG = ">";
    String START_TAG = "<";
    String NL = "\n";
    String DEFAULT_ENCODING = "UTF-8";
    String HEAD_OPEN = "<?xml version=\"1.0\" encoding=\""; //$NON-NLS-1$
    String HEAD_CLOSE = "\"?>";//$NON-NLS-1$
    String QUOTE = "\"";
    String ATTRIBUTE = "attribute";    //$NON-NLS-1$
    /**
     * Two spaces, unlike SINGLE_SPACE, which is one.
     */
    String SPACE = "  ";    //$NON-NLS-1$
    String SINGLE_SPACE = " ";
    String EQUAL = "=";
    int NO_SPACE = 0;
}
