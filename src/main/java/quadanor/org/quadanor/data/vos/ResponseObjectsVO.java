package quadanor.org.quadanor.data.vos;

import java.io.Serializable;

/**
 * Server answer holding a list of objects, each mapped to its own VO by the caller.
 */
public class ResponseObjectsVO implements Serializable{
    private boolean success;
    private Object[] objects;

    public boolean isSuccess() {
        return success;
    }

    public Object[] getObjects() {
        return objects;
    }
}
