/*
 * Shows a modal message that installation is finished, and its OK button only hides it.
 */
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Tells, in English and in Esperanto, that the installation is finished.
 */
class FinishedDialog extends JDialog implements ActionListener {

	FinishedDialog(final JFrame owner) {
		// The dialog is modal, so setVisible(true) in showIt blocks its caller until OK hides the
		// dialog.
		super(owner, "  Finished / Fino", true);
		final Container content = getContentPane();
		// Three rows hold the two labels, then the panel with OK.
		content.setLayout(new GridLayout(3, 1));
		content.add(new JLabel("The installation is finished.", JLabel.CENTER));
		content.add(new JLabel("La instalado fini\u011dis.", JLabel.CENTER));
		final JButton btnOK = new JButton("OK");
		btnOK.addActionListener(this);
		final JPanel buttonPanel = new JPanel();
		buttonPanel.add(btnOK);
		content.add(buttonPanel);
		setSize(300, 150);
	}

	public void actionPerformed(final ActionEvent evt) {
		setVisible(false);
	}

	/**
	 * Waits until OK closes the dialog.
	 */
	void showIt() {
		// The dialog is centred over the owner, or on the screen when the owner is null.
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}
}
