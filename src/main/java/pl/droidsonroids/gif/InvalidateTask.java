/*
 * Runnable that passes the holder's texture view and value to GifTextureView.access$3500 when run.
 */
package pl.droidsonroids.gif;

class InvalidateTask implements Runnable {
    final FrameHolder holder;

    InvalidateTask(FrameHolder frameHolder) {
        holder = frameHolder;
    }

    @Override
    public void run() {
        GifTextureView.access$3500(holder.textureView, holder.value);
    }
}
