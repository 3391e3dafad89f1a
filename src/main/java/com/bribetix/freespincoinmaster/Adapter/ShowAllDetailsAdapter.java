/*
 * Binds User reward records to the same item_catdetails cards, showing an icon picked by reward
 * type and the trimmed reward name. Rows get only a long-click listener that reports the event as
 * unhandled, so no link or dialog is opened from this list. The Cat value passed in is stored in a
 * field, and the row count follows the size of the caller's list, which is held by reference.
 */
package com.bribetix.freespincoinmaster.Adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribetix.freespincoinmaster.Model.User;
import com.bribetix.freespincoinmaster.R;

import java.util.ArrayList;

public class ShowAllDetailsAdapter extends RecyclerView.Adapter<ShowAllDetailsAdapter.Holder>
{
    private ArrayList<User> arrayList;
    private Context context;
    private int Cat;

    public ShowAllDetailsAdapter(Context context, ArrayList<User> arrayList, int Cat)
    {
        this.context = context;
        this.arrayList = arrayList;
        this.Cat = Cat;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catdetails, parent, false);

        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position)
    {

        // Case-insensitive match: "SPIN" or "Spin" gets the spin icon, and every other value,
        // including "", gets the coin icon.
        if(arrayList.get(position).RewardType.equalsIgnoreCase("spin"))
            holder.showimage.setImageDrawable(context.getResources().getDrawable(R.drawable.spinico));
        else
            holder.showimage.setImageDrawable(context.getResources().getDrawable(R.drawable.coinico));

        // Only trimming is applied, so the name is shown as stored apart from leading and trailing
        // whitespace.
        holder.txt_cat_title.setText(arrayList.get(position).RewardName.trim());

        holder.card_category_details.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View view)
            {
                // Returning false marks the long press as not consumed.
                return false;
            }
        });
    }

    /**
     * True when getPackageInfo finds the package, and false when it throws NameNotFoundException.
     */
    private boolean appInstalledOrNot(String packageName)
    {
        PackageManager packageManager = context.getPackageManager();
        boolean app_installed = false;
        try
        {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            app_installed = false;
        }
        return app_installed;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return arrayList.size();
    }

    public class Holder extends RecyclerView.ViewHolder
    {
        private CardView card_category_details;
        private TextView txt_cat_title;

        private ImageView showimage;

        public Holder(View itemView)
        {
            super(itemView);

            txt_cat_title = (TextView) itemView.findViewById(R.id.txt_cat_title);
            card_category_details = (CardView) itemView.findViewById(R.id.card_category_details);

            showimage = (ImageView)itemView.findViewById(R.id.Showimage);
        }
    }
}
