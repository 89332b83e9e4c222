/*
 * Backs one launcher page's grid of app tiles: each row shows an app's label and an icon, either a
 * bundled drawable picked by the app's name or the app's own drawable on a shared box. Tapping a
 * tile starts the app through the package manager's launch intent. A long press opens a
 * confirmation dialog that starts the system uninstall screen and then drops the entry from the
 * list this adapter was given. Rows are recycled, so every bind resets the icon and replaces both
 * listeners, each capturing the row's current position.
 */
package com.welrovan.iphonelauncher.activites;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welrovan.iphonelauncher.R;
import com.welrovan.iphonelauncher.common.CustomTextView;
import com.welrovan.iphonelauncher.model.AppObject;

import java.util.List;

class AppListAdater extends BaseAdapter {

    /**
     * Entries shown, indexed by grid position; DeleteAppDialog removes from this same list, so the
     * count and every later position shift after a delete.
     */
    List<AppObject> appList;
    Context context;

    public AppListAdater(Context c, List<AppObject> appList, int cellHeight) {
        this.context = c;
        this.appList = appList;
    }

    @Override
    public int getCount() {
        return appList.size();
    }

    @Override
    public Object getItem(int i) {
        return appList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across a delete that shifts later
        // entries down.
        return i;
    }

    int flag = 1;

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // A null view means no recycled row is available; otherwise the old row is reused and
        // every field below is rebound.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_app_item, viewGroup, false);
        }

        LinearLayout layoutAppItem = view.findViewById(R.id.layoutAppItem);
        final CustomTextView textView = view.findViewById(R.id.tv_app_label);
        ImageView imageViewApp = view.findViewById(R.id.imageViewApp);

        // The icon is chosen by display name alone, so two apps with the same label get the same
        // bundled icon.
        setAppIcon(appList.get(position).getName(), imageViewApp, position);

        textView.setText(appList.get(position).getName());

        // Listeners are replaced on each bind so a recycled row never keeps a previous position;
        // returning true consumes the long press so no click follows it.
        layoutAppItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                DeleteAppDialog(view, position);
                return true;
            }
        });
        layoutAppItem.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                SharedPreferences preferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                flag = preferences.getInt("flag", 1);

                final String pkg = appList.get(position).getPackageName();
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pkg);
                // An app removed or disabled since the list was built has no launch intent.
                if (launchIntent == null) return;
                // NEW_TASK lets the launch work from a context that may not be an Activity;
                // CLEAR_TOP closes any activities above the launch activity if it already runs in
                // the target task.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                context.startActivity(launchIntent);
            }
        });
        return view;
    }


    /**
     * Shows a yes/no dialog for the tile at position; Yes starts the system uninstall screen for
     * that package and removes the entry, No only closes the dialog.
     */
    public void DeleteAppDialog(View view, final int position) {
        final Dialog dialog = new Dialog(context);
        // The transparent window background lets the dialog layout's own background show without
        // the default window frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must come before setContentView, since requesting a window feature after content is set
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.deleteapp_dialog);
        // With cancelling off, back presses and outside touches are ignored, so only the two
        // buttons close the dialog.
        dialog.setCancelable(false);

        CustomTextView txtNo = dialog.findViewById(R.id.txt_no);
        CustomTextView txtYes = dialog.findViewById(R.id.txt_yes);

        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String packageName = appList.get(position).getPackageName();
                    // Example: package com.example.app gives the data URI package:com.example.app,
                    // which ACTION_DELETE hands to the system uninstaller.
                    Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
                    context.startActivity(uninstallIntent);
                    // Runs only after startActivity returned without throwing, so a failed launch
                    // leaves the list untouched; notifyDataSetChanged then rebinds the rows so
                    // later tiles capture their new positions.
                    appList.remove(position);
                    notifyDataSetChanged();
                } catch (Exception e) {
                    // Reached when the uninstall screen cannot be started or the position is no
                    // longer in the list; a custom toast layout reports it at the bottom of the
                    // screen, lifted 150 pixels.
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View layout = inflater.inflate(R.layout.custom_toast, view.findViewById(R.id.custom_toast_layout));

                    CustomTextView txt_toast = layout.findViewById(R.id.txt_toast);
                    txt_toast.setText("App Not Found");

                    Toast toast = new Toast(context);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.BOTTOM, 0, 150);
                    toast.setView(layout);
                    toast.show();

                    e.printStackTrace();
                }
                // Runs on both the success and failure paths, so the dialog never stays open after
                // Yes.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    // Known app names get a bundled icon; others keep their own icon on a common background.
    private void setAppIcon(String name, ImageView imageViewApp, int pos) {
        // A recycled row may still carry the common box of an unknown app.
        imageViewApp.setBackground(null);

        // Matching is whole-name and case-insensitive: "WHATSAPP" hits the WhatsApp branch, but
        // "WhatsApp Business" falls through to the common box. Several names share a drawable,
        // such as Messages and Messaging, or Email and mail.
        if (name.equalsIgnoreCase("Messages")) {
            imageViewApp.setImageResource(R.drawable.ic_messages);
        } else if (name.equalsIgnoreCase("Messaging")) {
            imageViewApp.setImageResource(R.drawable.ic_messages);
        } else if (name.equalsIgnoreCase("Settings")) {
            imageViewApp.setImageResource(R.drawable.ic_settings);
        } else if (name.equalsIgnoreCase("Notes")) {
            imageViewApp.setImageResource(R.drawable.ic_notes);
        } else if (name.equalsIgnoreCase("Calendar")) {
            imageViewApp.setImageResource(R.drawable.ic_calendar);
        } else if (name.equalsIgnoreCase("Gallery")) {
            imageViewApp.setImageResource(R.drawable.ic_gallery);
        } else if (name.equalsIgnoreCase("Contacts")) {
            imageViewApp.setImageResource(R.drawable.ic_contacts);
        } else if (name.equalsIgnoreCase("Phone")) {
            imageViewApp.setImageResource(R.drawable.ic_phone);
        } else if (name.equalsIgnoreCase("Email")) {
            imageViewApp.setImageResource(R.drawable.ic_mail);
        } else if (name.equalsIgnoreCase("Camera")) {
            imageViewApp.setImageResource(R.drawable.ic_camera);
        } else if (name.equalsIgnoreCase("Safari")) {
            imageViewApp.setImageResource(R.drawable.ic_safari);
        } else if (name.equalsIgnoreCase("Music")) {
            imageViewApp.setImageResource(R.drawable.ic_music);
        } else if (name.equalsIgnoreCase("Maps")) {
            imageViewApp.setImageResource(R.drawable.ic_maps);
        } else if (name.equalsIgnoreCase("Photos")) {
            imageViewApp.setImageResource(R.drawable.ic_photos);
        } else if (name.equalsIgnoreCase("Video")) {
            imageViewApp.setImageResource(R.drawable.ic_videos);
        } else if (name.equalsIgnoreCase("Clock")) {
            imageViewApp.setImageResource(R.drawable.ic_clock);
        } else if (name.equalsIgnoreCase("Mi Calculator")) {
            imageViewApp.setImageResource(R.drawable.ic_app_calculator);
        } else if (name.equalsIgnoreCase("Calculator")) {
            imageViewApp.setImageResource(R.drawable.ic_app_calculator);
        } else if (name.equalsIgnoreCase("Drive")) {
            imageViewApp.setImageResource(R.drawable.ic_drive);
        } else if (name.equalsIgnoreCase("Xender")) {
            imageViewApp.setImageResource(R.drawable.ic_xender);
        } else if (name.equalsIgnoreCase("Weather")) {
            imageViewApp.setImageResource(R.drawable.ic_weather);
        } else if (name.equalsIgnoreCase("Recorder")) {
            imageViewApp.setImageResource(R.drawable.ic_recorder);
        } else if (name.equalsIgnoreCase("Compass")) {
            imageViewApp.setImageResource(R.drawable.ic_compass);
        } else if (name.equalsIgnoreCase("Duo")) {
            imageViewApp.setImageResource(R.drawable.ic_duo);
        } else if (name.equalsIgnoreCase("WhatsApp")) {
            imageViewApp.setImageResource(R.drawable.ic_whatsapp);
        } else if (name.equalsIgnoreCase("Themes")) {
            imageViewApp.setImageResource(R.drawable.ic_themes);
        } else if (name.equalsIgnoreCase("Security")) {
            imageViewApp.setImageResource(R.drawable.ic_security);
        } else if (name.equalsIgnoreCase("Facebook")) {
            imageViewApp.setImageResource(R.drawable.ic_facebook);
        } else if (name.equalsIgnoreCase("Play Games")) {
            imageViewApp.setImageResource(R.drawable.ic_playgames);
        } else if (name.equalsIgnoreCase("Chrome")) {
            imageViewApp.setImageResource(R.drawable.ic_chrome);
        } else if (name.equalsIgnoreCase("Play Store")) {
            imageViewApp.setImageResource(R.drawable.ic_playstore);
        } else if (name.equalsIgnoreCase("mail")) {
            imageViewApp.setImageResource(R.drawable.ic_mail);
        } else if (name.equalsIgnoreCase("YouTube")) {
            imageViewApp.setImageResource(R.drawable.ic_youtube);
        } else if (name.equalsIgnoreCase("Gmail")) {
            imageViewApp.setImageResource(R.drawable.ic_gmail);
        } else {
            // Unknown apps draw their own icon in front of the common box background, which the
            // reset at the top of this method clears again when the row is later recycled for a
            // known app.
            imageViewApp.setBackgroundResource(R.drawable.ic_commonbox);
            imageViewApp.setImageDrawable(appList.get(pos).getImage());
        }
    }

}
