/*
 * Holds one transport supplier's name, phones, image string and ItineraryConventionVO array, plus
 * a logo bitmap set after download.
 */
package quadanor.org.quadanor.data.vos;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * One transport supplier with its itineraries; bmpImage is its downloaded logo.
 */
public class SuppliersConventionVO implements Serializable{
    private String name;
    private String phones;
    private String image;
    private ItineraryConventionVO[] itinerary;
    /**
     * Transient, so it is null right after parsing. The convention test expects the transport
     * screen to close its loading dialog even when one supplier's image download fails.
     */
    private transient Bitmap bmpImage;

    public String getName() {
        return name;
    }

    public String getPhones() {
        return phones;
    }

    public String getImage() {
        return image;
    }

    public ItineraryConventionVO[] getItinerary() {
        return itinerary;
    }

    public Bitmap getBmpImage() {
        return bmpImage;
    }

    public void setBmpImage(Bitmap bmpImage) {
        this.bmpImage = bmpImage;
    }
}
