package quadanor.org.quadanor.data.vos;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * One event of the list. The menu type picks the event menu's layout; backBmpImage is the
 * downloaded back image that the inner screens use as background, kept out of serialization.
 */
public class EventVO implements Serializable{
    private int id;
    private int typeMenu;
    private String menuTitle;
    private String backgroundColor;
    private String templateMenuImage;
    private String templateBackImage;
    private String cedes;
    private String date;
    private transient Bitmap backBmpImage;

    public int getId() {
        return id;
    }

    public int getTypeMenu() {
        return typeMenu;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTemplateMenuImage() {
        return templateMenuImage;
    }

    public String getTemplateBackImage() {
        return templateBackImage;
    }

    public String getCedes() {
        return cedes;
    }

    public String getDate() {
        return date;
    }

    public Bitmap getBackBmpImage() {
        return backBmpImage;
    }

    public void setBackBmpImage(Bitmap backBmpImage) {
        this.backBmpImage = backBmpImage;
    }
}
