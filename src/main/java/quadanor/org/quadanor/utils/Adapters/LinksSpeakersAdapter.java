/*
 * Binds a list of LinkSpeakerVO to a RecyclerView, one item_speaker_list row per entry showing
 * that entry's title and link. onCreateViewHolder inflates the row, and the ViewHolder constructor
 * looks up both text views once. onBindViewHolder then only sets their text for the given
 * position.
 */
package quadanor.org.quadanor.utils.Adapters;

import quadanor.org.quadanor.R;
import quadanor.org.quadanor.data.vos.LinkSpeakerVO;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class LinksSpeakersAdapter extends RecyclerView.Adapter<LinksSpeakersAdapter.ViewHolder> {

    public List<LinkSpeakerVO> linksList;

    public LinksSpeakersAdapter(List<LinkSpeakerVO> linksList) {
        this.linksList = linksList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_speaker_list, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LinkSpeakerVO linkSpeakerVOItem = linksList.get(position);

        // A null entry leaves the holder's two texts as they already were.
        if (linkSpeakerVOItem != null) {
            holder.mLinkSpeakerTitle.setText(linkSpeakerVOItem.getTitle());
            holder.mLinkSpeakerLink.setText(linkSpeakerVOItem.getLink());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return linksList == null? 0 :linksList.size();
    }

    /**
     * Declared as a non-static inner class, so each holder keeps a reference to its enclosing
     * adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mLinkSpeakerTitle;
        public TextView mLinkSpeakerLink;
        public ViewHolder(View itemView) {
            super(itemView);
            mLinkSpeakerTitle =(TextView) itemView.findViewById(R.id.link_speaker_title);
            mLinkSpeakerLink = (TextView) itemView.findViewById(R.id.link_speaker_link);

        }
    }

}
