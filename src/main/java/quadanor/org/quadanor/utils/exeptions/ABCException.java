/*
 * Carries a title and a message for errors shown to the user. Both are returned through getTitle
 * and the overridden getMessage, which reads this class's own field instead of the message stored
 * by Exception.
 */
package quadanor.org.quadanor.utils.exeptions;

/**
 * Exception controller object App
 */

public class ABCException extends Exception {

    private String title;
    private String message;

    public ABCException(String title,String message) {
        this.title = title;
        this.message = message;
    }

    /**
     * Lower-cases the message and, if it contains any timeout or no-connection marker, replaces it
     * with a fixed server-communication text. For example, "Read timed out" matches "timed out".
     * The title stays null here, and a null message throws NullPointerException.
     */
    public ABCException(String message){
        if(message.toLowerCase().contains("timed out")
                || message.toLowerCase().contains("timeout")
                || message.toLowerCase().contains("noconnectionerror")
                || message.toLowerCase().contains("SERVICE_NOT_AVAILABLE".toLowerCase())
                || message.toLowerCase().contains("timeouterror")){
            this.message = "Error al intentar comunicarse con el servidor, favor de intentarlo más tarde";
        } else {
            this.message = message;
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
