/*
 * Lets a caller receive results as varargs, show an error text, or show a loading dialog.
 */
package quadanor.org.quadanor.utils;

public interface CallBackInterface {

    public void onCallBack(Object... objects);

    public void showError(String textErrorShow);

    public void showLoadDialog();

    public CallBackInterface getCallBack();
}
