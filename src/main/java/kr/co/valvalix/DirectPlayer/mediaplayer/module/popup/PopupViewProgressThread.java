/*
 * Posts an empty message to the view's progress handler every 200 ms while the view's running flag
 * is set. It ends when the flag clears or the view interrupts it.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module.popup;

class PopupViewProgressThread extends Thread {
    final WithPopupPlayerView view;
    PopupViewProgressThread(WithPopupPlayerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        
        super.run();
        
        while (view.running == true) {
            view.progressHandler.sendEmptyMessage(0);
            
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // interrupted by the view: stop updating
                return;
            }
        }
    }
}
