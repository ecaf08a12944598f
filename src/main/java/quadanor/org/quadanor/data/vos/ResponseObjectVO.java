package quadanor.org.quadanor.data.vos;

import java.io.Serializable;

/**
 * Server answer holding one object, mapped to its VO by the caller.
 */
public class ResponseObjectVO implements Serializable{
    private boolean success;
    private Object object;

    public boolean isSuccess() {
        return success;
    }

    public Object getObject() {
        return object;
    }
}
