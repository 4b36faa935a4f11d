/*
 * Lets the user colour on a DrawingView in full-screen landscape, with palette swatches, brush and
 * eraser size dialogs, a clear-canvas confirmation and saving of the picture to the device
 * gallery. onCreate wires the four tool images to onClick, which opens the matching dialog, while
 * palette swatches call paintClicked to change colour. Brush and eraser sizes come from three
 * integer resources. Brush choices also record the size as the last brush size, which paintClicked
 * restores after erasing. Back stops the clip and returns to FindActivity with the konsa_level
 * extra.
 */
package com.obtetec.navjeevni.sample.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obtetec.navjeevni.sample.DrawingView;
import com.obtetec.navjeevni.sample.FindActivity;
import com.obtetec.navjeevni.sample.R;

import java.util.UUID;

public class ActivityNine extends AppCompatActivity implements View.OnClickListener {

    private DrawingView mDrawingView;
    private ImageView nextButton;
    /**
     * Read from integer resources in onCreate and widened to float for setBrushSize.
     */
    private float smallBrush, mediumBrush, largeBrush;

    MediaPlayer mp;

    String level_konsa_hai;
    /**
     * currPaint is the selected swatch, shown with the pressed drawable; the other three are the
     * tool buttons.
     */
    private ImageView currPaint, drawButton, eraseButton, newButton;

    private ImageView coloring_image;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen is requested on the window before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_nine);
        mp = MediaPlayer.create(getApplicationContext(), R.raw.n);
        mp.start();

        Bundle bundles = getIntent().getExtras();

        if (bundles != null) {
            // Stays null when the intent has no extras; onBackPressed hands it back to
            // FindActivity either way.
            level_konsa_hai = (String) bundles.get("konsa_level");
        }

        mDrawingView = (DrawingView) findViewById(R.id.drawing);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        LinearLayout paintLayout = (LinearLayout) findViewById(R.id.paint_colors);
        // Child 1 of paint_colors is the swatch marked as selected at start and must be an
        // ImageButton; no setColor call happens here, so this only marks the selection.
        currPaint = (ImageButton) paintLayout.getChildAt(1);
        currPaint.setImageDrawable(getResources().getDrawable(R.drawable.pallet_pressed));

        drawButton = (ImageView) findViewById(R.id.buttonBrush);
        drawButton.setOnClickListener(this);

        eraseButton = (ImageView) findViewById(R.id.buttonErase);
        eraseButton.setOnClickListener(this);

        newButton = (ImageView) findViewById(R.id.buttonNew);
        newButton.setOnClickListener(this);

        nextButton = (ImageView) findViewById(R.id.buttonNext);
        nextButton.setOnClickListener(this);

        coloring_image = (ImageView) findViewById(R.id.imgage_hai); //background image

        // The same three sizes serve both the brush and the eraser dialogs.
        smallBrush = getResources().getInteger(R.integer.small_size);
        mediumBrush = getResources().getInteger(R.integer.medium_size);
        largeBrush = getResources().getInteger(R.integer.large_size);

        // Starts at the medium size; only the brush dialog calls setLastBrushSize.
        mDrawingView.setBrushSize(mediumBrush);

    }

    /**
     * Takes a palette swatch whose tag must hold a colour string that DrawingView.setColor
     * accepts, and tapping the selected swatch does nothing. Otherwise the pressed drawable moves
     * from the old swatch to the new one, erase mode is turned off and the last brush size comes
     * back, because the eraser dialog changes the size without recording it. Example: draw at
     * large, erase at small, tap a new colour, and drawing resumes at large.
     */
    public void paintClicked(View view) {
        if (view != currPaint) {
            //update color
            ImageButton imgView = (ImageButton) view;
            String color = imgView.getTag().toString();
            mDrawingView.setColor(color);
            imgView.setImageDrawable(getResources().getDrawable(R.drawable.pallet_pressed));
            currPaint.setImageDrawable(getResources().getDrawable(R.drawable.pallet));
            currPaint = imgView;
            mDrawingView.setErase(false);
            mDrawingView.setBrushSize(mDrawingView.getLastBrushSize());
        }
    }

    @Override
    public void onClick(View view) {
        // Only the brush, erase, new and next buttons are handled here; any other id is ignored.
        if (view.getId() == R.id.buttonBrush) {
            //draw button clicked
            showBrushSizeChooserDialog();
        } else if (view.getId() == R.id.buttonErase) {
            //switch to erase - choose size
            showEraserSizeChooserDialog();
        } else if (view.getId() == R.id.buttonNew) {

            //new button
            showNewPaintingAlertDialog();
        } else if (view.getId() == R.id.buttonNext) {
            //next button: the finished drawing can be saved
            showSavePaintingConfirmationDialog();
        }
    }

    /**
     * Leaves erase mode as soon as the dialog opens, so closing it without a choice still returns
     * to drawing at the current size. Each size button sets both the current and the last brush
     * size, then closes the dialog.
     */
    private void showBrushSizeChooserDialog() {

        final Dialog brushDialog = new Dialog(this);
        brushDialog.setContentView(R.layout.dialog_brush_size);
        brushDialog.setTitle("Brush size:");
        ImageButton smallBtn = (ImageButton) brushDialog.findViewById(R.id.small_brush);
        smallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawingView.setBrushSize(smallBrush);
                mDrawingView.setLastBrushSize(smallBrush);
                brushDialog.dismiss();
            }
        });
        ImageButton mediumBtn = (ImageButton) brushDialog.findViewById(R.id.medium_brush);
        mediumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawingView.setBrushSize(mediumBrush);
                mDrawingView.setLastBrushSize(mediumBrush);
                brushDialog.dismiss();
            }
        });
        ImageButton largeBtn = (ImageButton) brushDialog.findViewById(R.id.large_brush);
        largeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawingView.setBrushSize(largeBrush);
                mDrawingView.setLastBrushSize(largeBrush);
                brushDialog.dismiss();
            }
        });
        mDrawingView.setErase(false);
        brushDialog.show();
    }

    private void showEraserSizeChooserDialog() {

        // Reuses the brush-size layout. Erase mode switches on only when a size is picked, and
        // setLastBrushSize is not called, so paintClicked can later restore the drawing size.
        final Dialog eraserDialog = new Dialog(this);
        eraserDialog.setTitle("Eraser size:");
        eraserDialog.setContentView(R.layout.dialog_brush_size);
        ImageButton smallBtn = (ImageButton) eraserDialog.findViewById(R.id.small_brush);
        smallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawingView.setErase(true);
                mDrawingView.setBrushSize(smallBrush);
                eraserDialog.dismiss();
            }
        });
        ImageButton mediumBtn = (ImageButton) eraserDialog.findViewById(R.id.medium_brush);
        mediumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawingView.setErase(true);
                mDrawingView.setBrushSize(mediumBrush);
                eraserDialog.dismiss();
            }
        });
        ImageButton largeBtn = (ImageButton) eraserDialog.findViewById(R.id.large_brush);
        largeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawingView.setErase(true);
                mDrawingView.setBrushSize(largeBrush);
                eraserDialog.dismiss();
            }
        });
        eraserDialog.show();
    }

    /**
     * Yes clears the canvas through startNew; Cancel leaves the drawing untouched.
     */
    private void showNewPaintingAlertDialog() {
        AlertDialog.Builder newDialog = new AlertDialog.Builder(this);
        newDialog.setTitle("New drawing");
        newDialog.setMessage("Start new drawing (you will lose the current drawing)?");
        newDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mDrawingView.startNew();

                dialog.dismiss();
            }
        });
        newDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        newDialog.show();
    }

    private void showSavePaintingConfirmationDialog() {
        AlertDialog.Builder savePicDialog = new AlertDialog.Builder(this);
        savePicDialog.setTitle("Save drawing");
        savePicDialog.setMessage("Save drawing to device Gallery?");
        savePicDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // The drawing cache must be enabled before getDrawingCache returns the bitmap
                // written to the gallery, and it is destroyed after the insert so the bitmap is
                // not kept.
                mDrawingView.setDrawingCacheEnabled(true);
                // insertImage returns the new image's URI as a string, or null when the insert
                // fails, and the random UUID gives each saved picture a distinct title.
                String imgSaved = MediaStore.Images.Media.insertImage(getContentResolver(), mDrawingView.getDrawingCache(), UUID.randomUUID().toString() + ".png", "drawing");

                if (imgSaved != null) {
                    Toast savedToast = Toast.makeText(getApplicationContext(),
                            "Drawing saved to Gallery!", Toast.LENGTH_SHORT);
                    savedToast.show();
                } else {
                    Toast unsavedToast = Toast.makeText(getApplicationContext(),
                            "Oops! Image could not be saved.", Toast.LENGTH_SHORT);
                    unsavedToast.show();
                }
                mDrawingView.destroyDrawingCache();
            }
        });
        savePicDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        savePicDialog.show();
    }
    @Override
    public void onBackPressed() {
        // Stops the clip, reopens FindActivity with the saved extra instead of the default back
        // action, then finishes; mp is released in onDestroy.
        mp.stop();
        Intent intent_back = new Intent(this, FindActivity.class);
        intent_back.putExtra("konsa_level", level_konsa_hai);
        startActivity(intent_back);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the clip even if onBackPressed already stopped it.
        mp.release();
    }
}
