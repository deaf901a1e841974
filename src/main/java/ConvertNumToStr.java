import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;
import oracle.sysman.oii.oiil.OiilQueryException;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * Query behind the ConvertNumToStr action. It reads three string arguments (inputString,
 * convFactor, operation) and always returns a String, including on error.
 */
public class ConvertNumToStr    implements OiilQuery {

    /*This is the method in which the classes argument check is done and
     * and the actual check is performed . The return value is a string.
     * and throws an OiilQueryException if there are errors in the input.
     */
    public Object performQuery(Vector argVector) throws OiilQueryException {



	Double calcValue = null;
	Double convFacObj = null;
	Double inpObj = null;
	
	try{
	    long retValue = 0;

	    /* Retrieve the parameters which contain the input
	     * Factors */
	    String str = (String) retItem(argVector, "inputString");
	    String convFactor = (String) retItem(argVector,"convFactor");
	    String operation = (String) retItem(argVector,"operation");

	    /* If there are no input factors , the program 
	     * assumes that the input string is an already converted 
	     * string and hence returns the same string. 
	     */
	    if(convFactor == null ||
	       convFactor.trim().equals("0") ||
	       convFactor.trim().length() == 0 ||
	       operation == null ||
	       (!operation.equals("M") &&
		!operation.equals("D") &&
		!operation.equals("S") &&
		!operation.equals("A"))	       
	       ) {
		// The input is returned unchanged when the factor is missing, blank or exactly "0", or
		// when operation is not M, D, S or A. Only the literal text "0" is matched, so "0.0" goes
		// on to the arithmetic.
		return str;
	    }
	    else
		convFacObj = new Double(Double.parseDouble(convFactor));

	    /* If the operation indicator is M and the input string is an
	     * integer (which is the return value of the variable str then
	     * the conversion factor is multiplied to it 
	     */
	    if(str != null) { 
		inpObj = new Double(Double.parseDouble(str));
		if(operation.equals("M")) {
		    calcValue = new Double(inpObj.doubleValue() * 
					   convFacObj.doubleValue());
		}
		else if(operation.equals("D")) {
		    if(convFacObj.doubleValue() == 0)
			throw new ArithmeticException("/ by zero");
		    calcValue = new Double(inpObj.doubleValue() / 
					   convFacObj.doubleValue());
		}
		else if(operation.equals("S")) {
		    calcValue = new Double(inpObj.doubleValue() - 
					   convFacObj.doubleValue());
		}
		else if(operation.equals("A")) {
		    calcValue = new Double(inpObj.doubleValue() + 
					   convFacObj.doubleValue());
		}

		// longValue truncates toward zero. For example, "10" D "3" gives 3.333…, which returns
		// "3", and "-7.5" A "0.4" returns "-7".
		retValue = calcValue.longValue();
		return String.valueOf(retValue);
	    }
	    else
		return str;
	    
	}
	catch (Exception ex1) {
	   
	    // Any failure, including a non-numeric input or factor, is returned as a string starting
	    // with "ERROR: " rather than thrown. Callers must check for that prefix.
	    return "ERROR: " + ex1;
	}
    }      
    
    /*retItem: returns the value of the key(second parameter) in the
     *paramater vector array(First parameter) */
    Object retItem(Vector v, String key){
	// Returns null when the key is absent. A null inputString is returned as is.
	int idx = OiixVectorOps.vectIndexOf(v, key);	
	if(idx == -1)  return null;
	OiilActionInputElement ie = (OiilActionInputElement) v.elementAt(idx);
	return ie.getObject();
    }
    
    /* This is the main for testing purposes. Usage java ConvertNumToStr 
     inputString convFactor operation */
    public static void main(String[] args) {
	// Needs three command-line arguments, or indexing args throws before any query runs.
	Vector v = new Vector();	
	Object obj = null;
	ConvertNumToStr cns = new ConvertNumToStr();
	v.addElement
	    (new OiilActionInputElement("inputString",
					args[0]));

	v.addElement
	    (new OiilActionInputElement("convFactor",
					args[1]));

	v.addElement
	    (new OiilActionInputElement("operation",
					args[2]));
	
	try {
	    obj = cns.performQuery(v);
	    System.out.println("RESULT:"+obj);
	}
	catch(Exception ex) {
	    System.out.println(ex.getMessage());
	}

	
    }
}
