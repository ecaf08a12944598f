/*
 * Feeds a list view with one row per PlaceGuideVO in the supplied list, which the adapter keeps by
 * reference and does not modify. getView inflates the attraction row layout only when no recycled
 * view is offered. It keeps the three child views in a ViewHolder stored as the row's tag. On
 * every call it refills the title, the image and a multi-line content text from the item at that
 * position, with Glide loading the image through the stored context.
 */
package quadanor.org.quadanor.utils.Adapters;

import quadanor.org.quadanor.R;
import quadanor.org.quadanor.data.vos.PlaceGuideVO;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AttractionsListAdapter extends BaseAdapter {

    /**
     * Held by reference, so getCount and getView always read the caller's current list contents
     * and indices.
     */
    private ArrayList<PlaceGuideVO> placeGuideVOArrayList;
    private Context context;

    public AttractionsListAdapter(ArrayList<PlaceGuideVO> placeGuideVOArrayList, Context context) {
        this.placeGuideVOArrayList = placeGuideVOArrayList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return placeGuideVOArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return placeGuideVOArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A null itemView means no recycled row is available, and only then are the layout
        // inflated and the child views looked up. The holder is saved as the tag so the else
        // branch can reuse those views without calling findViewById again.
        if (itemView == null) {
            viewHolder = new ViewHolder();

            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            itemView = layoutInflater.inflate(R.layout.item_tourist_attractions_template, parent, false);

            viewHolder.title = (TextView) itemView.findViewById(R.id.title_atracttions);
            viewHolder.image = (ImageView) itemView.findViewById(R.id.image_atracttions);
            viewHolder.content = (TextView) itemView.findViewById(R.id.content_atracttions);

            itemView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) itemView.getTag();
        }
        // Joins the non-null fields in the fixed order description, phones, schedule, address,
        // mail, web site, each except the web site followed by a newline. For example, only
        // description "A" and phones "B" give "A\nB\n", and all fields null give an empty text.
        StringBuilder stringBuilder = new StringBuilder();

        if (placeGuideVOArrayList.get(position).getDescription() != null) {
            stringBuilder.append(placeGuideVOArrayList.get(position).getDescription());
            stringBuilder.append("\n");
        }
        if (placeGuideVOArrayList.get(position).getPhones() != null) {
            stringBuilder.append(placeGuideVOArrayList.get(position).getPhones());
            stringBuilder.append("\n");
        }
        if (placeGuideVOArrayList.get(position).getSchedule() != null) {
            stringBuilder.append(placeGuideVOArrayList.get(position).getSchedule());
            stringBuilder.append("\n");
        }
        if (placeGuideVOArrayList.get(position).getAddress() != null) {
            stringBuilder.append(placeGuideVOArrayList.get(position).getAddress());
            stringBuilder.append("\n");
        }
        if (placeGuideVOArrayList.get(position).getMail() != null) {
            stringBuilder.append(placeGuideVOArrayList.get(position).getMail());
            stringBuilder.append("\n");
        }
        if (placeGuideVOArrayList.get(position).getWebSite() != null) {
            stringBuilder.append(placeGuideVOArrayList.get(position).getWebSite());
        }

        viewHolder.title.setText(placeGuideVOArrayList.get(position).getTitle());
        // The image view of a reused row is loaded again for the new position, so it matches the
        // current item rather than the earlier one.
        Glide.with(context).load(placeGuideVOArrayList.get(position).getImage()).into(viewHolder.image);
        viewHolder.content.setText(stringBuilder.toString());


        return itemView;
    }

    /**
     * Caches one row's child views; one instance lives in the tag of each inflated row.
     */
    public static class ViewHolder {
        public TextView title;
        public ImageView image;
        public TextView content;
    }
}
