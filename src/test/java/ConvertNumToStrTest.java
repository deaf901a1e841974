/*
 * Builds the argument Vector the way the installer passes named inputs, then checks the string
 * ConvertNumToStr.performQuery returns for ordinary results, for inputs returned unchanged and for
 * the error prefix.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import org.junit.jupiter.api.Test;

public class ConvertNumToStrTest {

    static Object convert(String input, String factor, String operation) throws Exception {
        Vector v = new Vector();
        v.addElement(new OiilActionInputElement("inputString", input));
        // A null factor leaves convFactor out of the Vector altogether, rather than adding an
        // element whose value is null.
        if (factor != null)
            v.addElement(new OiilActionInputElement("convFactor", factor));
        v.addElement(new OiilActionInputElement("operation", operation));
        return new ConvertNumToStr().performQuery(v);
    }

    @Test
    public void operationsGiveWholeNumbers() throws Exception {
        assertEquals("40", convert("10", "4", "M"));
        assertEquals("3", convert("10", "3", "D"));
        assertEquals("6", convert("10", "4", "S"));
        // -7.5 and 0.4 under A must give "-7", a whole number with no fraction digits.
        assertEquals("-7", convert("-7.5", "0.4", "A"));
    }

    @Test
    public void inputUnchangedWithoutFactorOrKnownOperation() throws Exception {
        assertEquals("10", convert("10", null, "M"));
        assertEquals("10", convert("10", "  ", "M"));
        assertEquals("10", convert("10", "0", "D"));
        assertEquals("10", convert("10", "4", "X"));
    }

    @Test
    public void nonNumericInputGivesError() throws Exception {
        assertTrue(((String) convert("ten", "4", "M")).startsWith("ERROR: "));
    }
}
