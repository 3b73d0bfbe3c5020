/*
 * Passes each undoable edit from a document to an UndoRedo, then has it refresh its undo/redo
 * state; the constructor refreshes once so that state starts current.
 */
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

public class SimUndoableEditListener implements UndoableEditListener {

	private UndoRedo editor;

	SimUndoableEditListener(UndoRedo editor) {
		this.editor = editor;
		editor.updateUndoRedo();
	}

    //Record a new edit.
    @Override
    public void undoableEditHappened(UndoableEditEvent e) {
    	editor.addEdit(e.getEdit());
    	editor.updateUndoRedo();
    }
}
