/*
 * Lets the user customize the shape lock's buttons. A bottom sheet picks the button shape, stored
 * through LockController. Tapping a button starts a flow: pick a gallery image, crop it with
 * UCrop, scale it down, save it as p<index>.jpg in the app files directory, then reload that
 * button in the controller. selectedIndex ties the asynchronous steps together and allows only one
 * pick at a time. The reset action deletes the saved images p0 to p9 and resets the controller.
 */
package com.zalroro.core.pattern.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lockscreen.pattern.droplets.R;
import com.zalroro.core.pattern.controller.LockController;
import com.zalroro.core.pattern.controller.shape.ShapePasscodeController;
import com.zalroro.core.pattern.custom.vector.VectorPathParser;
import com.zalroro.core.pattern.util.BitmapLoader;
import com.zalroro.core.pattern.util.ToolUtils;
import com.zalroro.core.pattern.util.UriPathUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class PictureFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = PictureFragment.class.getSimpleName();
    /**
     * Request code that routes the gallery chooser's result back into onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 111;
    /**
     * Created in setupController and released in onDestroy.
     */
    ShapePasscodeController shapeController;
    private ShapePickerDialog shapeDialog;
    /**
     * -1 means no pick is in progress. Otherwise it holds the index of the button whose image is
     * being replaced, from the tap until the save finishes or any step is cancelled.
     */
    private int selectedIndex = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_pic_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupController();
        setupToolbar();
        // Enables the options menu that holds the shape and reset actions.
        setHasOptionsMenu(true);
        setupAdView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main_menu, menu);
    }

    private void setupAdView() {
        // findView goes through getView(), so it only works after the view has been created.
        AdView adView = (AdView) findView(R.id.adView);
        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Load ads into Banner Ads
        adView.loadAd(adRequest);
    }

    private View findView(@IdRes int resId) {
        return getView().findViewById(resId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_shape:
                // The dialog is created once and reused. This fragment is its click listener, so
                // taps on shape items arrive in onClick below.
                if (shapeDialog == null) {
                    shapeDialog = new ShapePickerDialog();
                    shapeDialog.setItemClickListener(this);
                }
                shapeDialog.show(getFragmentManager(), null);
                break;
            case R.id.action_reset:
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.confirm)
                        .setMessage(R.string.dialog_01)
                        .setPositiveButton(R.string.text_12, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clearSavedImages();
                            }
                        })
                        .setNegativeButton(R.string.text_13, null)
                        .show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void clearSavedImages() {
        // Loops i from 0 to 9 inclusive, checking 10 files. Files that do not exist are skipped.
        for (int i = 0; i <= 9; i++) {
            File file = new File(getContext().getFilesDir(), "p" + i + ".jpg");
            if (file.exists() && file.isFile())
                file.delete();
        }
        // Resets the controller so the buttons stop showing the images that were just deleted.
        resetController();
    }

    private void resetController() {
        shapeController.resetImages();
    }

    private void setupToolbar() {
        Toolbar toolbar = getView().findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.touch_on_btn);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        shapeController.release();
        super.onDestroy();
    }

    private void setupController() {
        // Hides the date/time and idicator views of the shared layout, so only the shape buttons
        // remain.
        getView().findViewById(R.id.datetime_layout).setVisibility(View.GONE);
        getView().findViewById(R.id.idicator).setVisibility(View.GONE);

        shapeController = new ShapePasscodeController(getView());
        shapeController.setShapeSelectListener(new ShapePasscodeController.ShapeSelectListener() {

            @Override
            public void onShapeSelected(int index) {
                // Taps are ignored while a pick is in progress, so a second tap cannot overwrite
                // selectedIndex before the first result returns.
                if (selectedIndex == -1)
                    pickImage(index);
            }
        });

    }

    private void pickImage(int index) {
        // The index is stored before launching the chooser because the activity result does not
        // carry it.
        this.selectedIndex = index;
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.local_image)), REQUEST_PICK_IMAGE);
    }

    private UCrop configureCrop(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        // Output is PNG; free-style cropping is enabled, with a 1:1 aspect ratio at the start.
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.withAspectRatio(1.0F, 1.0F);
        return uCrop.withOptions(options);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    Log.d(TAG, "done gallery " + data);
                    // The crop goes to the cache directory under the slot's index; for example,
                    // index 3 writes cached3.jpg.
                    File crop = new File(getActivity().getCacheDir(), "cached" + selectedIndex + ".jpg");
                    UCrop uCrop = UCrop.of(data.getData(), Uri.fromFile(crop));
                    uCrop = configureCrop(uCrop);
                    // Starting with this fragment sends the crop result back here with
                    // UCrop.REQUEST_CROP.
                    uCrop.start(getActivity(), this);
                } else {
                    Log.d(TAG, "cancel picking image");
                    // A cancelled pick clears the slot, so buttons respond to taps again.
                    selectedIndex = -1;
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    Log.d(TAG, "done cropping");
                    handleCroppedImage(data);
                } else {
                    Log.d(TAG, "cancel cropping image");
                    selectedIndex = -1;
                    // Only a UCrop error shows a toast; a plain cancel stays silent.
                    if (resultCode == UCrop.RESULT_ERROR) {
                        ToolUtils.showToast(getActivity(), R.string.error_image);
                    }
                }
                break;
        }
    }

    private void handleCroppedImage(Intent data) {
        // A crop result that arrives without a pending pick is ignored.
        if (selectedIndex != -1) {
            // The index is copied to a final local so the save callback targets the same slot,
            // even though the field is reset later.
            final int i = selectedIndex;
            int maxSize = getResources().getDimensionPixelSize(R.dimen.icon_size_xlarge);
            final Uri resultUri = UCrop.getOutput(data);
            Log.d(TAG, "resultURi = " + resultUri.getPath());
            String path = UriPathUtils.getPath(getActivity(), resultUri);
            // Target size is the smaller of the xlarge icon dimension and 200 px; for example, 240
            // px gives 200, and 150 px gives 150.
            Bitmap croppedBitmap = new BitmapLoader(getActivity()).loadBitmap(path, Math.min(maxSize, 200));
            if (croppedBitmap == null) {
                ToolUtils.showToast(getActivity(), R.string.error_image);
                selectedIndex = -1;
            } else {
                final SavingProgressDialog progressDialog = new SavingProgressDialog();
                progressDialog.show(getFragmentManager(), null);
                // Saves at quality 90 to p<i>.jpg, the same names clearSavedImages deletes. The
                // callback dismisses the progress dialog, reloads that button and only then clears
                // selectedIndex, so taps stay blocked until saving ends.
                ToolUtils.saveBitmap(croppedBitmap, 90, new File(getActivity().getFilesDir(), "p" + i + ".jpg").getPath(), new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        shapeController.reloadImage(i);
                        selectedIndex = -1;
                    }
                });
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The tag is the adapter position set in ShapePickerDialog, so it is an index into
        // VectorPathParser.shapeResIds. It is stored, then the controller redraws its shapes.
        LockController.setShapeIndex((Integer) v.getTag(), getActivity());
        refreshController();
    }

    private void refreshController() {
        shapeController.reloadShape();
    }

    /**
     * Bottom sheet listing every shape in VectorPathParser.shapeResIds in a grid of 6 columns.
     */
    public static class ShapePickerDialog extends BottomSheetDialogFragment {
        View.OnClickListener itemClickListener;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.dialog_choose_shape, container, false);
        }

        private void setItemClickListener(View.OnClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            RecyclerView recyclerView = getView().findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 6));
            recyclerView.setAdapter(new RecyclerView.Adapter() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    View root = inflater.inflate(R.layout.item_shape, parent, false);
                    // make icon smaller
                    ImageView icon = root.findViewById(R.id.icon);
                    ViewGroup.LayoutParams params = icon.getLayoutParams();
                    // The icon is shrunk to 3/5 of the item's layout size; for example, a 100 px
                    // item gets a 60 px icon.
                    params.width = root.getLayoutParams().width * 3 / 5;
                    params.height = root.getLayoutParams().height * 3 / 5;
                    icon.setLayoutParams(params);
                    return new RecyclerView.ViewHolder(root) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    ImageView iconView = holder.itemView.findViewById(R.id.icon);
                    iconView.setImageResource(VectorPathParser.shapeResIds[position]);
                    // The position stored as the tag is what PictureFragment.onClick reads back as
                    // the shape index.
                    holder.itemView.setTag(position);
                    holder.itemView.setOnClickListener(itemClickListener);
                }

                @Override
                public int getItemCount() {
                    return VectorPathParser.shapeResIds.length;
                }
            });
        }
    }

}
