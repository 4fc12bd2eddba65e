/*
 * Abstract subclasses of PrintDocumentAdapter's layout and write result callbacks that redeclare
 * each callback method abstract, so any concrete subclass must handle cancel, failure and success
 * for both the layout step and the write step.
 */
package android.print;

public class PdfPrintCallbacks
{
	public static abstract class TotemLayoutResultCallback extends PrintDocumentAdapter.LayoutResultCallback
	{
		@Override
		public abstract void onLayoutCancelled();
		@Override
		public abstract void onLayoutFailed(CharSequence error);
		@Override
		public abstract void onLayoutFinished(PrintDocumentInfo info, boolean changed);
	}

	public static abstract class TotemWriteResultCallback extends PrintDocumentAdapter.WriteResultCallback
	{
		@Override
		public abstract void onWriteCancelled();
		@Override
		public abstract void onWriteFailed(CharSequence error);
		@Override
		public abstract void onWriteFinished(PageRange[] pages);
	}
}
