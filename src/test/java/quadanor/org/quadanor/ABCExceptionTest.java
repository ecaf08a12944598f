package quadanor.org.quadanor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import quadanor.org.quadanor.utils.exeptions.ABCException;

/** The user's message for a failed request (StartTest covers a connection failure). */
public class ABCExceptionTest {

    @Test
    public void textOtherThanAConnectionFailurePassesThrough() {
        assertEquals("com.android.volley.ServerError", new ABCException("com.android.volley.ServerError").getMessage());
    }
}
