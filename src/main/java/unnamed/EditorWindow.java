package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** The editor window of a node ({@link ItemActions#openWindow}): the node's id and a Close button. */
public class EditorWindow extends JDialog {

	private static final long serialVersionUID = 1L;

	private final EditableNode node;

	public EditorWindow(Frame owner, EditableNode node) {
		super(owner, String.valueOf(node.getId()), false);
		this.node = node;
		getContentPane().add(new JLabel(String.valueOf(node.getId())), BorderLayout.CENTER);
		JButton close = new JButton("Close");
		close.addActionListener(e -> dispose());
		JPanel buttons = new JPanel();
		buttons.add(close);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	public EditableNode getNode() {
		return node;
	}
}
