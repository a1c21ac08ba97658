/*
 * Lists app entries in a RecyclerView, each row showing a name, an icon and a checkbox image for
 * the entry's active status. Tapping a row flips that status and writes it through PackageDatabase
 * first. Only when the write reports changed rows does it update the in-memory model, redraw the
 * row and tell the OnPackageToggleListener which way the status went. The adapter works on the
 * caller's list directly, so clearItems empties that same list.
 */
package app.ui.packages;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.main.R;
import app.dordavo.db.PackageDatabase;

import com.zenbedor.crnotification_edge.Model.PackagesModel;

import java.util.ArrayList;

public class PackagesAdapter extends RecyclerView.Adapter<PackagesAdapter.PackageViewHolder> {

    /**
     * Shared with the caller by reference; it may be null, in which case the adapter shows zero
     * rows.
     */
    public ArrayList<PackagesModel> packages;
    public Context context;
    public PackageDatabase database;
    public OnPackageToggleListener listener;

    public PackagesAdapter(Context context, ArrayList<PackagesModel> packages, OnPackageToggleListener listener) {
        this.context = context;
        this.packages = packages;
        this.listener = listener;
        // One database helper per adapter, built from the context passed in and used by every
        // row's click handler.
        database = new PackageDatabase(context);
    }

    @Override
    public int getItemCount() {
        if (packages!=null){
            return packages.size();
        }else {
            return 0;
        }
    }

    /**
     * Empties the list before it is rebuilt.
     */
    public void clearItems() {
        if (packages != null) {
            packages.clear();
        }
        // Notified even when the list is null, so any rows already on screen are dropped.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PackagesAdapter.PackageViewHolder holder, int position) {
        PackagesModel model=packages.get(position);
        holder.nameView.setText(model.appName);

        Drawable defaultIcon = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_app);
        // Rows whose model has no icon fall back to the bundled ic_app drawable.
        holder.iconView.setBackground(model.appIcon!=null?model.appIcon:defaultIcon);

        holder.switchView.setTag(null);
        // An active model shows the checked box; any other status shows the unchecked one.
        holder.switchView.setBackgroundResource(model.status==PackagesModel.packageActive?R.drawable.ic_check_box_check:R.drawable.ic_check_box_uncheck);
        holder.switchView.setTag("Checked");

    }

    @NonNull
    @Override
    public PackageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater= LayoutInflater.from(parent.getContext());
        View holderView=inflater.inflate(R.layout.package_list_holder,parent,false);
        return new PackageViewHolder(holderView);
    }


    public class PackageViewHolder extends RecyclerView.ViewHolder{

        public ImageView iconView,switchView;
        public TextView nameView;

        public PackageViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView=itemView.findViewById(R.id.appIcon);
            nameView=itemView.findViewById(R.id.appName);
            switchView=itemView.findViewById(R.id.switchClick);
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, so a row that has moved since
                    // it was bound still toggles the right model.
                    PackagesModel model=getAdapter().packages.get(getAdapterPosition());
                    // Example: an active package gets newStatus packageInActive, and an inactive
                    // one gets packageActive.
                    int newStatus=model.status==PackagesModel.packageActive?PackagesModel.packageInActive:PackagesModel.packageActive;
                    long updatedRows=database.updateStatus(newStatus, model.packageId);
                    // If no database row was updated, the model, image and listener are left as
                    // they were, so the screen keeps matching the stored status.
                    if (updatedRows>0){
                        // This tests the old status, so an active model turns inactive and fires
                        // onPackageUnchecked.
                        if (model.status==PackagesModel.packageActive){
                            model.status=PackagesModel.packageInActive;
                            listener.onPackageUnchecked();
                        }else{
                            model.status=PackagesModel.packageActive;
                            listener.onPackageChecked();
                        }
                        getAdapter().packages.set(getAdapterPosition(),model);
                        getAdapter().notifyItemChanged(getAdapterPosition());
                        // The checkbox image is set directly here as well as through the rebind
                        // that notifyItemChanged triggers.
                        switchView.setBackgroundResource(model.status==PackagesModel.packageActive?R.drawable.ic_check_box_check:R.drawable.ic_check_box_uncheck);
                    }
                }
            });
        }

        final PackagesAdapter getAdapter() {
            return PackagesAdapter.this;
        }
    }


    /**
     * Fired only after a toggle has been stored, with the direction taken from the model's
     * previous status.
     */
    public interface OnPackageToggleListener{
        void onPackageChecked();
        void onPackageUnchecked();
    }
}
