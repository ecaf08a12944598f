/*
 * Builds GET requests and routes every result to one CallBackInterface. Each typed getter passes
 * request a tag and a path. Request fetches the text, parses it with Gson into ResponseObjectVO or
 * ResponseObjectsVO, and hands the tag and object to onCallBack. getImage delivers a bitmap under
 * the caller's own tag instead. Both kinds of failure share one error listener that calls
 * showError. The client creates one Volley queue lazily and reuses it for every later call.
 */
package quadanor.org.quadanor.utils;

import quadanor.org.quadanor.data.vos.ResponseObjectVO;
import quadanor.org.quadanor.data.vos.ResponseObjectsVO;
import quadanor.org.quadanor.utils.exeptions.ABCException;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

/**
 * Requests to the organiser's REST server. Every answer comes back on the main thread through
 * onCallBack(tag, value), and every failure through showError with ABCException's message.
 */
public class QUADANORRestClient {

    /**
     * Null until the first call. It is built from the application context, so the queue never
     * holds on to an activity.
     */
    private RequestQueue requestQueue;

    /**
     * The system property "quadanor.url", when set, points the app at another events server.
     */
    private static String urlBase() {
        // Read on every request, so changing the property affects the next call. Paths are
        // appended to this base with no separator added.
        return System.getProperty("quadanor.url", QUADANORConstants.URL_BASE);
    }

    public void getEvents(Context context, CallBackInterface callBack) {
        // The tag tells the callback which answer arrived. The events list is a list answer, so it
        // is parsed as ResponseObjectsVO.
        request(context, callBack, QUADANORConstants.WS_GET_EVENTS, QUADANORConstants.CONTEXT_LIST_EVENTS, ResponseObjectsVO.class);
    }

    public void getConvention(Context context, CallBackInterface callBack, int eventId) {
        // The event id goes into the query string; e.g. id 7 appends ?id_event=7. Convention and
        // guide are single-object answers, the others are arrays.
        request(context, callBack, QUADANORConstants.WS_GET_CONVENTION, QUADANORConstants.CONTEXT_CONVENTION + "?id_event=" + eventId, ResponseObjectVO.class);
    }

    public void getProgram(Context context, CallBackInterface callBack, int eventId) {
        request(context, callBack, QUADANORConstants.WS_GET_PROGRAM, QUADANORConstants.CONTEXT_PROGRAM + "?id_event=" + eventId, ResponseObjectsVO.class);
    }

    public void getSpeakers(Context context, CallBackInterface callBack, int eventId) {
        request(context, callBack, QUADANORConstants.WS_GET_SPEAKERS, QUADANORConstants.CONTEXT_SPEAKERS + "?id_event=" + eventId, ResponseObjectsVO.class);
    }

    public void getGuide(Context context, CallBackInterface callBack, int eventId) {
        request(context, callBack, QUADANORConstants.WS_GET_GUIDE, QUADANORConstants.CONTEXT_GUIDE + "?id_event=" + eventId, ResponseObjectVO.class);
    }

    public void getSponsors(Context context, CallBackInterface callBack, int eventId) {
        request(context, callBack, QUADANORConstants.WS_GET_SPONSORS, QUADANORConstants.CONTEXT_SPONSORS + "?id_event=" + eventId, ResponseObjectsVO.class);
    }

    /**
     * Downloads an image; the bitmap comes back under the caller's tag.
     */
    public void getImage(Context context, final CallBackInterface callBack, String url, final String tag) {
        // Width and height 0 ask Volley for the full decoded size; ARGB_8888 uses four bytes per
        // pixel.
        queue(context).add(new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                callBack.onCallBack(tag, bitmap);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, errorListener(callBack)));
    }

    private void request(Context context, final CallBackInterface callBack, final String tag, String path, final Class<?> type) {
        queue(context).add(new StringRequest(Request.Method.GET, urlBase() + path, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Volley delivers responses on the main thread, so parsing happens there. A body
                // that is not valid JSON makes Gson throw here rather than reaching showError.
                callBack.onCallBack(tag, new Gson().fromJson(response, type));
            }
        }, errorListener(callBack)));
    }

    private Response.ErrorListener errorListener(final CallBackInterface callBack) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The Volley error's text goes through ABCException; its test shows that text
                // other than a connection failure comes back unchanged.
                callBack.showError(new ABCException(error.toString()).getMessage());
            }
        };
    }

    private RequestQueue queue(Context context) {
        // The first call builds the queue; contexts passed on later calls are not used for it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
