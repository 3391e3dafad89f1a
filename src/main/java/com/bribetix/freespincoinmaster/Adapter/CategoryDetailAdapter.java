/*
 * Binds a list of User reward records to cards in a RecyclerView, each showing an icon chosen by
 * reward type and a title with one string resource removed. Tapping a card asks PackageManager
 * whether a fixed package is installed. If it is, the item's RewardLink opens through an
 * ACTION_VIEW intent; if not, an alert with a single OK button appears. The constructor keeps the
 * caller's list by reference, so later changes to it show only after the adapter is notified.
 */
package com.bribetix.freespincoinmaster.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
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

public class CategoryDetailAdapter extends RecyclerView.Adapter<CategoryDetailAdapter.Holder>
{
    /**
     * Backing list, read by position on every bind and every click, and sized by getItemCount, so
     * it must not be null.
     */
    private ArrayList<User> arrayList;
    private Context context;
    private int Cat;

    public CategoryDetailAdapter(Context context, ArrayList<User> arrayList)
    {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still lets the layout root's params apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catdetails, parent, false);

        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position)
    {
        // Only a case-insensitive match of "spin" gets the spin icon; any other type, such as
        // "Coin" or "", gets the coin icon, and a null RewardType throws here.
        if(arrayList.get(position).RewardType.equalsIgnoreCase("spin"))
            holder.showimage.setImageDrawable(context.getResources().getDrawable(R.drawable.spinico));
        else
            holder.showimage.setImageDrawable(context.getResources().getDrawable(R.drawable.coinico));

            // Trimming happens before the replace, so spaces next to the removed text remain: if
            // app_type were "Free", the name " Free 10 Spins " would become " 10 Spins".
            holder.txt_cat_title.setText(arrayList.get(position).RewardName.trim().replace(context.getResources().
                    getString(R.string.app_type), ""));

        // A new listener is set on each bind and captures the position from that bind, so a click
        // reads whatever item sits at that index when it fires.
        holder.card_category_details.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The package checked is fixed and does not depend on the item.
                if(appInstalledOrNot("com.moonactive.coinmaster"))
                {
                    // If no activity handles ACTION_VIEW for the parsed link, startActivity throws
                    // ActivityNotFoundException.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(arrayList.get(position).RewardLink)));
                }
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.dialog_cm_required_msg).setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.create();
                    builder.show();
                }
            }
        });
    }

    /**
     * A missing package is reported as false rather than thrown.
     */
    private boolean appInstalledOrNot(String packageName)
    {
        // getPackageInfo throws NameNotFoundException for an unknown package, which is how absence
        // is detected; the returned info itself is discarded.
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
        // An empty list gives zero rows and no cards.
        return arrayList.size();
    }

    /**
     * Caches the title, card and icon views of item_catdetails so that binding does not repeat
     * findViewById.
     */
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
