/*
 * Shows one child's details from the "ChildDetail" PostItem argument and lets the user mark that
 * child vaccinated with a photo and a GPS position. A photo comes from the camera (request code 0)
 * or the gallery (request code 1). onActivityResult hands its path to ImageCompressionAsyncTask,
 * which fills ImageUri_p and image_64 and shows the preview. Update runs ValidateAndUpdate, which
 * reads location again, refuses to send until image_64 is set, and passes id, LATI, LONGI and
 * image_64 to UpdateStatus for the server call. mCurrentPhotoPath must be set by createMediaFile
 * before the camera starts, because the camera result reads it back.
 */
package com.zalrilia.missingkidsvacination.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.zalrilia.missingkidsvacination.R;
import com.zalrilia.missingkidsvacination.apiconfig.APIClient;
import com.zalrilia.missingkidsvacination.apiconfig.GetDataService;
import com.zalrilia.missingkidsvacination.models.User.UpdateChildDataModel;
import com.zalrilia.missingkidsvacination.models.User.UpdateChildResponse;
import com.zalrilia.missingkidsvacination.recyclerviewpagination.PostItem;
import com.zalrilia.missingkidsvacination.services.GpsTracker;
import com.zalrilia.missingkidsvacination.utils.SharedPref;
import com.iceteck.silicompressorr.SiliCompressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;

public class NonVaccinatedChildDetail extends Fragment {
    Button Update;
    TextView Name, FatherName, ContactNumber, CareGiverName, AICName, Address, Age, TeamNo;
    FragmentManager fragmentManager;
    Button ChildImageButton;
    ImageView ChildImageView;
    /**
     * Base64 text of the compressed JPEG. It is null until onPostExecute sets it, and
     * ValidateAndUpdate sends nothing while it is null or empty.
     */
    private String image_64;
    private Button Save;
    /**
     * Content URI from FileProvider, passed as EXTRA_OUTPUT so the camera app writes into the file
     * createMediaFile made.
     */
    private Uri capturedUri;
    /**
     * Absolute path of the last file createMediaFile made. Case 0 of onActivityResult uses it as
     * the compression source.
     */
    private String mCurrentPhotoPath;
    private ProgressDialog dialog;
    private final static int CAMERA_REQUEST_1 = 1;
    /**
     * File URI of the last compressed image. loadPhoto shows it, and it is null before the first
     * compression finishes.
     */
    private Uri ImageUri_p;
    /**
     * Selects the image branch in createMediaFile and loadPhoto; any other value means video in
     * createMediaFile.
     */
    private static final int TYPE_IMAGE = 1;
    private ImageView ImagePreview;
    private Button personImage;
    protected LocationManager locationManager;
    protected LocationListener locationListener;
    private GpsTracker gpsTracker;
    /**
     * Decimal strings from String.valueOf(double), written only when GpsTracker can get a
     * location. Otherwise they keep their earlier value, or null on a fresh fragment.
     */
    private String LATI, LONGI;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.update_child_detail, container, false);
        fragmentManager = getFragmentManager();
        // The arguments must hold a Parcelable PostItem under "ChildDetail". Without arguments
        // getArguments() returns null and this line throws.
        PostItem item = getArguments().getParcelable("ChildDetail");
        ChildImageButton = root.findViewById(R.id.flSelfie);
        ImagePreview = root.findViewById(R.id.ivSelfie);
        Update = root.findViewById(R.id.dpUpdate);
        Name = root.findViewById(R.id.dpChildName);
        // Title, description, contact number and age already carry labels such as "Child Name : "
        // from the list screen, so they are shown as-is; the other four get a label here.
        Name.setText(item.getTitle());
        FatherName = root.findViewById(R.id.dpFathersName);
        FatherName.setText(item.getDescription());
        ContactNumber = root.findViewById(R.id.dpContactNumber);
        ContactNumber.setText(item.getContactNumber());
        Age = root.findViewById(R.id.dpChildAge);
        Age.setText(item.getAge());
        AICName = root.findViewById(R.id.dpAICName);
        AICName.setText("AIC Name :" + item.getAICName());
        CareGiverName = root.findViewById(R.id.dpCareGiverName);
        CareGiverName.setText("Care Giver Name :" + item.getCareGiverName());
        Address = root.findViewById(R.id.dpAddress);
        Address.setText("Address :" + item.getPresentAddress());
        TeamNo = root.findViewById(R.id.dpTeamNumber);
        TeamNo.setText("Team No:" + item.getTeamNo());
        ChildImageButton.setOnClickListener(v -> {
            selectImage(root.getContext());
        });
        ImagePreview.setOnClickListener(v -> {
            loadPhoto(TYPE_IMAGE);
        });
        // The child id is taken from the argument item when the view is built and is sent with
        // every Update press.
        Update.setOnClickListener(v -> {ValidateAndUpdate(root,item.getId());});
        // Reads location once at creation, so LATI and LONGI are usually set before Update. If
        // location is unavailable, GpsTracker shows its settings alert instead.
        getLocation(root);
        return root;
    }

    void ValidateAndUpdate(View view,int id) {
        // Location is read again so the latest position goes with the update; if it cannot be
        // read, the previous values are sent.
        getLocation(view);
        if (image_64 == null || image_64.isEmpty()) {
            Toast.makeText(view.getContext(), "Please Capture Image of Vaccinated Child", Toast.LENGTH_LONG).show();
            return;
        } else {
            UpdateChildDataModel updateChildDataModel = new UpdateChildDataModel();
            updateChildDataModel.setId(id);
            updateChildDataModel.setLatitude(LATI);
            updateChildDataModel.setLongitude(LONGI);
            updateChildDataModel.setChildPicture(image_64);
            UpdateStatus(view,updateChildDataModel);
        }

    }
    /**
     * The progress dialog is dismissed in both callbacks. On success, while this screen is still
     * shown, the list fragment replaces it and loads the list again, so the updated child is
     * refreshed. A commit after the activity state is saved throws IllegalStateException; it is
     * swallowed and the success toast still shows.
     */
    public void UpdateStatus(View view, UpdateChildDataModel model) {
        // Each call makes a new dialog and stores it in the field, and both callbacks dismiss that
        // stored dialog.
        dialog = new ProgressDialog(view.getContext());
        dialog.setMessage("Updating Child vaccination status please wait...");
        dialog.show();
        GetDataService service = APIClient.getRetrofitInstance().create(GetDataService.class);
        // The stored token from SharedPref goes as the first argument with the model.
        Call<UpdateChildResponse> call = service.MarkChildAsVaccinated(new SharedPref(view.getContext()).GetToken(),model);
        call.enqueue(new Callback<UpdateChildResponse>() {
            @Override
            public void onResponse(Call<UpdateChildResponse> call, retrofit2.Response<UpdateChildResponse> response) {
                dialog.dismiss();
                if (response.body() != null) {
                    // The status is compared as the text "true"; any other value, or a missing
                    // body, gives the server-error toast.
                    if (response.body().getStatus().equals("true")) {
                        if (isAdded()) {
                            NonVaccinatedChildrenData fragment = new NonVaccinatedChildrenData();
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                                    .beginTransaction();
                            try {
                                transaction.replace(R.id.content_frame, fragment, "search").commit();
                            } catch (IllegalStateException e) {

                            }
                        }
                        Toast.makeText(view.getContext(), "Child's Vaccination Status updated successfuly ", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(view.getContext(), "Something Went wrong on server while updating kid status!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(view.getContext(), "Something Went wrong on server while updating kid status!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UpdateChildResponse> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(view.getContext(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows ImageUri_p at its own size in a title-less dialog with a transparent background.
     * Before any photo exists the URI is null and the dialog shows an empty view.
     */
    private void loadPhoto(int type) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnDismissListener(dialog1 -> {
        });
        ImageView imageView = new ImageView(getContext());

        if (type == TYPE_IMAGE) {
            imageView.setImageURI(ImageUri_p);
        }
        dialog.addContentView(imageView,
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        );
        dialog.show();
    }

    /**
     * Decodes the file, re-encodes it as JPEG at quality 70 and returns it as Base64 (DEFAULT
     * flags, so the text has line breaks). Any exception, such as decodeFile returning null for an
     * unreadable file, is logged and null is returned, so ValidateAndUpdate then asks for a photo.
     */
    public static String getFileToByte(String filePath) {
        Bitmap bmp = null;
        ByteArrayOutputStream bos = null;
        byte[] bt = null;
        String encodeString = null;
        try {
            bmp = BitmapFactory.decodeFile(filePath);
            bos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 70, bos);
            bt = bos.toByteArray();
            encodeString = Base64.encodeToString(bt, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodeString;
    }

    /**
     * selectImage calls this with code 0, which onActivityResult treats as the camera result.
     */
    public void dispatchTakePictureIntent(Integer code) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // If no app handles ACTION_IMAGE_CAPTURE, nothing is launched and only a log line is
        // written.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                // If making the file fails, photoFile stays null and no camera is launched.
                photoFile = createMediaFile(TYPE_IMAGE);
            } catch (IOException ex) {
                Log.d("abc", ex.toString());
                // Error occurred while creating the File
            }
            if (photoFile != null) {
                // getUriForFile needs this authority to match a FileProvider the app declares;
                // otherwise it throws IllegalArgumentException.
                capturedUri = FileProvider.getUriForFile(getActivity(), "com.zalrilia.missingkidsvacination.fileprovider", photoFile);
                Log.d("abc", "Log1: " + capturedUri);

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedUri);
                startActivityForResult(takePictureIntent, code);
            }
        } else {
            Log.d("lol", "Log1: ");
        }
    }

    /**
     * TYPE_IMAGE makes a .jpg in Pictures with prefix "JPEG_" plus yyyyMMdd_HHmmss; any other type
     * makes a .mp4 in Movies. createTempFile adds random digits, so two captures in the same
     * second do not collide.
     */
    private File createMediaFile(int type) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = type == TYPE_IMAGE ? "JPEG_" + timeStamp : "VID" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(type == TYPE_IMAGE ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES);

        // The result of mkdirs is ignored. If the folder still does not exist, createTempFile
        // throws IOException, which the caller catches.
        if (!storageDir.exists())
            storageDir.mkdirs();
        Log.d("-------", storageDir.getAbsolutePath());
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                type == TYPE_IMAGE ? ".jpg" : ".mp4",         /* suffix */
                storageDir      /* directory */
        );

        // Stored before the camera starts, because the camera result reads this path in case 0.
        mCurrentPhotoPath = image.getAbsolutePath();
        Log.d("abc", "mCurrentPhotoPath: " + mCurrentPhotoPath);
        return image;
    }

    /**
     * The choice is matched by label text, so the labels and the equals checks must be changed
     * together. Camera uses request code 0 and gallery uses request code 1.
     */
    private void selectImage(Context context) {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Choose your profile picture");

        builder.setItems(options, (dialog, item) -> {

            if (options[item].equals("Take Photo")) {
                dispatchTakePictureIntent(0);
            } else if (options[item].equals("Choose from Gallery")) {

                Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickPhoto, 1);

            } else if (options[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri selectedImage;
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera has written into the file from createMediaFile, so its stored
                    // path is the source.
                    new ImageCompressionAsyncTask(getContext()).execute(mCurrentPhotoPath, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/emr/images");
                }
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    selectedImage = data.getData();
                    String[] filePath = {MediaStore.Images.Media.DATA};

                    if (selectedImage != null) {
                        // Turns the gallery content URI into a file path through the DATA column;
                        // the cursor is closed in finally even if reading fails.
                        Cursor c = getContext().getContentResolver().query(selectedImage, filePath, null, null, null);
                        if (c != null) {
                            try {
                                c.moveToFirst();
                                int columnIndex = c.getColumnIndex(filePath[0]);
                                String picturePath = c.getString(columnIndex);
                                new ImageCompressionAsyncTask(getContext()).execute(picturePath, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/emr/images");
                            } finally {
                                c.close();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * A new GpsTracker is made on every call; the values are kept only when canGetLocation() is
     * true.
     */
    public void getLocation(View view) {
        gpsTracker = new GpsTracker(view.getContext());
        if (gpsTracker.canGetLocation()) {
            double latitude = gpsTracker.getLatitude();
            double longitude = gpsTracker.getLongitude();
            Log.d("LATITUDE", "LATTTTTTTTTTTTTTTTTTTTTTt " + String.valueOf(latitude));
            Log.d("LONGITUDE", " LONGGGGGGGGGGGGGGGGGGg " + String.valueOf(longitude));
            LATI = String.valueOf(latitude);
            LONGI = String.valueOf(longitude);

        } else {
            gpsTracker.showSettingsAlert();
        }
    }

    /**
     * params[0] is the source image path and params[1] the output folder. The task returns the
     * compressed file's path, and onPostExecute writes the fragment's fields on the main thread.
     */
    class ImageCompressionAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... params) {
            // SiliCompressor writes the smaller image into the given folder and returns its path.
            return SiliCompressor.with(mContext).compress(params[0], new File(params[1]));
        }

        @Override
        protected void onPostExecute(String filePath) {

            // The preview URI and the Base64 text both come from the compressed file, not the
            // original.
            File imageFile = new File(filePath);
            ImageUri_p = Uri.fromFile(imageFile);

            image_64 = getFileToByte(imageFile.getPath());
            showPreview(ImageUri_p, ImagePreview);
        }

        /**
         * Loads the compressed file again as a bitmap and lets Glide center-crop it into the
         * preview. A read failure only logs; once the screen is gone, nothing is loaded.
         */
        void showPreview(Uri imageUri, ImageView preview) {
            if (!isAdded()) return;
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), imageUri);
                Glide.with(getContext()).load(bitmap).centerCrop().into(preview);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
