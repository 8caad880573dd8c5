/*
 * Shows a list of image URLs either as one large image or as a grid of rows. Each image is loaded
 * through Universal Image Loader, and taps go to one shared click listener. Sizes depend on the
 * static MAX_WIDTH, which onMeasure fills in from the first exact, nonzero width it sees. Until
 * then buildRows shows only an empty placeholder view; once the width is known, onMeasure calls
 * setList again. setList works out the cell sizes and layout params, then buildRows creates the
 * rows through createImageView.
 */
package com.quaverex.wxb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaverex.wxb.util.ViewUtils;

import java.util.List;

/**
 * 多图显示控件
 */
public class MultiImageView extends LinearLayout {
    /**
     * Static, so every instance shares the width measured first. Zero means the width is not yet
     * known.
     */
    public static int MAX_WIDTH = 0;

    private List<String> imageUrls;
    OnViewItemClickListener itemClickListener;

    private int imageSize = 0;
    /**
     * Gap between cells, 3 dp converted to pixels.
     */
    private int spacing = ViewUtils.dpToPx(getContext(), 3.0F);
    /**
     * buildRows sets it to 2 for exactly four images and to 3 otherwise. createImageView uses it
     * to decide which cells get a left margin.
     */
    private int columnCount = 3;

    private LayoutParams singleImageParams;
    private LayoutParams gridImageParams;
    private LayoutParams gridMarginParams;
    private LayoutParams rowParams;
    private int maxImageHeight;

    /**
     * One listener serves every image view; each view's tag holds its list position.
     */
    private OnClickListener clickListener = new MultiImageClickListener(this);

    public void setOnItemClickListener(OnViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置要显示的图片列表
     */
    public void setList(List<String> list) {
        // null throws. An empty list is accepted and produces no rows.
        if (list == null) {
            throw new IllegalArgumentException("imageList is null...");
        }
        imageUrls = list;
        if (MAX_WIDTH > 0) {
            // Example: MAX_WIDTH 1080 with spacing 9 gives cells of (1080 - 18) / 3 = 354 px and a
            // single-image limit of 1080 * 2 / 3 = 720 px. The cell size always assumes three
            // columns, including the four-image layout.
            imageSize = (MAX_WIDTH - spacing * 2) / 3;
            maxImageHeight = (MAX_WIDTH * 2 / 3);
            // Params are built only once the width is known. Before that, buildRows returns at the
            // placeholder, so the still-null params are never read.
            initLayoutParams();
        }
        buildRows();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 为了得到MultiImageView的最大宽度
        if (MAX_WIDTH == 0) {
            // Measured only while MAX_WIDTH is zero, so later width changes are not picked up.
            int width = getSpecSize(widthMeasureSpec);
            if (width > 0) {
                MAX_WIDTH = width;
                // A list set before the width was known is laid out again now that sizes can be
                // computed.
                if (imageUrls != null && imageUrls.size() > 0) {
                    setList(imageUrls);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 测量宽度
     */
    private int getSpecSize(int measureSpec) {
        // Returns the spec size only for EXACTLY; UNSPECIFIED gives 0.
        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = 0;
                break;
            case MeasureSpec.AT_MOST:// wrap_content
                result = Math.min(0, specSize);
                break;
            case MeasureSpec.EXACTLY://match parent, 精确值
                result = specSize;
                break;
        }
        return result;
    }

    private void initLayoutParams() {
        // A single image is maxImageHeight wide (two thirds of MAX_WIDTH), and its height wraps
        // its content.
        singleImageParams = new LayoutParams(maxImageHeight,LayoutParams.WRAP_CONTENT);

        gridImageParams = new LayoutParams(imageSize,imageSize);

        gridMarginParams = new LayoutParams(imageSize,imageSize);
        // Every cell except a row's first gets a left margin of spacing; all cells share these two
        // params objects.
        gridMarginParams.setMargins(spacing,0,0,0);

        rowParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    }

    private void buildRows() {
        // MultiImageView为垂直布局，内部包含1~n个水平布局，水平布局包含1~3张图片
        this.setOrientation(LinearLayout.VERTICAL);
        // Old children are removed first, so calling setList again replaces the whole layout.
        removeAllViews();

        if (MAX_WIDTH == 0) {
            // 计算出所需要的宽度之前不显示
            addView(new View(getContext()));
            return;
        }

        if (imageUrls == null || imageUrls.size() == 0) {
            // 没有图片资源
            return;
        }
        if (imageUrls.size() == 1) {
            // 如果只是一张图片，设置图片最大高度为最大宽度的2/3
            addView(createImageView(0, false));
        } else {
            int count = imageUrls.size();
            // 4张图片时每行显示两张
            if (count == 4) {
                columnCount = 2;
            } else {
                columnCount = 3;
            }
            // 应该显示的行数
            int rowCount = count / columnCount + ((count % columnCount > 0) ? 1 : 0);

            // The row count is a ceiling division: 7 images in 3 columns give 7 / 3 + 1 = 3 rows,
            // and 4 images in 2 columns give 2 rows.
            for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
                // 除第一行外，每行顶部留出间距
                LinearLayout rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setLayoutParams(rowParams);
                if (rowIndex != 0) {
                    rowLayout.setPadding(0, spacing, 0, 0);
                }

                int columnCountOfThisRaw = columnCount;
                // Only the last row can be short: with 7 images it holds 7 % 3 = 1 image.
                if (count % columnCount != 0 && rowIndex == rowCount - 1) {
                    // 不是列数的倍数，最后一行
                    columnCountOfThisRaw = count % columnCount;
                }
                this.addView(rowLayout);
                // 每一行中图片开始的位置
                int firstColumnIndexOfThisRow = rowIndex * columnCount;
                // Positions run on from rowIndex * columnCount; row 2 of a three-column grid
                // starts at position 6.
                for (int columnIndex = 0; columnIndex < columnCountOfThisRaw; columnIndex++) {
                    ImageView imageView = createImageView(firstColumnIndexOfThisRow + columnIndex, true);
                    rowLayout.addView(imageView);
                }
            }

        }
    }

    private ImageView createImageView(int position, boolean isMulti) {

        String imgUrl = imageUrls.get(position);
        ImageView imageView = new ColorFilterImageView(getContext());
        if (isMulti) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A position with position % columnCount == 0 starts a row and gets no left margin;
            // with four images, positions 0 and 2 start rows.
            imageView.setLayoutParams(position % columnCount == 0 ? gridImageParams : gridMarginParams);
        } else {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_START);
            imageView.setMaxHeight(maxImageHeight);
            imageView.setLayoutParams(singleImageParams);
        }
        imageView.setTag(position);
        // 用图片地址的hashCode作为View的ID
        imageView.setId(imgUrl.hashCode());
        // URLs appearing twice give two views with the same id; the position tag still tells them
        // apart.
        imageView.setOnClickListener(clickListener);
        // displayImage loads asynchronously, so the view is returned before its bitmap arrives.
        ImageLoader.getInstance().displayImage(imgUrl, imageView);
        return imageView;
    }



}
