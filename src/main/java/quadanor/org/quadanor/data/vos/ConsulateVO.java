/*
 * Carries a consulate's text fields and an image string; the bitmap fetched for that image is
 * attached afterwards through the only setter.
 */
package quadanor.org.quadanor.data.vos;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * One consulate of the guide; bmpImage is its downloaded flag.
 */
public class ConsulateVO implements Serializable{
    private String title;
    private String schedule;
    private String address;
    private String phones;
    private String image;
    /**
     * Transient, so Java serialization and Gson both skip it: any parsed or deserialized copy
     * holds null here until the setter runs again.
     */
    private transient Bitmap bmpImage;

    public String getTitle() {
        return title;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getAddress() {
        return address;
    }

    public String getPhones() {
        return phones;
    }

    public String getImage() {
        return image;
    }

    public void setBmpImage(Bitmap bmpImage) {
        this.bmpImage = bmpImage;
    }
}
