/*
 * Keeps a sponsor's image string and, once fetched, its bitmap. The bitmap has a setter here but
 * no getter.
 */
package quadanor.org.quadanor.data.vos;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * One sponsor logo.
 */
public class SponsorsVO implements Serializable{
    private String image;
    private transient Bitmap bmpImage;

    public String getImage() {
        return image;
    }

    public void setBmpImage(Bitmap bmpImage) {
        this.bmpImage = bmpImage;
    }
}
