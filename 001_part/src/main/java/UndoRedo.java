import javax.swing.undo.UndoableEdit;

/**
 * The editor's undo and redo, as SimUndoableEditListener feeds them.
 */
interface UndoRedo {
	/** Enables the undo and redo items as far as they can act. */
	void updateUndoRedo();

	/** Records a new edit. */
	void addEdit(UndoableEdit edit);
}
