/*
 * Builds a Swing form whose text fields are turned, on every edit, into an <app> XML snippet shown
 * in a read-only text area beside them. All fourteen input fields share one document listener, so
 * any insert or removal calls updateText, which rereads every field and rewrites the whole
 * snippet. A copy button puts the area's current text on the system clipboard, and CLEAR ALL
 * empties every field and then the area. Startup runs on the event dispatch thread and sets the
 * system look and feel before the frame is constructed.
 */
package com.elmenix.java.myappsupdaterscript;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Acts as the single DocumentListener for all input fields, so whichever field changes, the same
 * full rebuild runs.
 */
public class Main extends JFrame implements DocumentListener {

    private final JPanel contentPane;
    /**
     * Each tf_ field feeds one element of the generated snippet, and an empty field leaves its
     * element out entirely.
     */
    private final JTextField tf_name;
    private final JTextField tf_pk_name;
    private final JTextField tf_descr;
    private final JTextField tf_download;
    /**
     * Holds only the part that updateText appends after a fixed GitHub profile prefix.
     */
    private final JTextField tf_github;
    private final JTextField tf_type;
    private final JTextField tf_icon;
    private final JTextField tf_langs;
    private final JTextField tf_versionName;
    private final JTextField tf_versionCode;
    private final JTextField tf_min_api;
    private final JTextField tf_targ_api;
    private final JTextField tf_external_link;
    private final JTextField tf_channel;
    /**
     * Output only: its whole text is replaced on every rebuild, and it is what the copy button
     * reads.
     */
    private final JTextArea xmlCode;

    /**
     * Launch the application.
     */
    public static void main(String[] args) {
        // Creates and shows the frame on the event dispatch thread, where Swing components are
        // meant to be built.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    // The look and feel is set before the frame exists so its components pick it
                    // up when created; if either step throws, the trace is printed and no window
                    // appears.
                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                    Main frame = new Main();
                    frame.setVisible(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Create the frame.
     */
    public Main() {
        // Closing the window ends the whole program.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setBounds(100, 100, 827, 476);
        contentPane = new JPanel();
        contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
        setContentPane(contentPane);
        // With a null layout every component sits at its setBounds pixel rectangle, so the window
        // does not reflow on resize and a new row needs its own coordinates; rows are 25 pixels
        // apart.
        contentPane.setLayout(null);

        JLabel lblAppName = new JLabel("App name:");
        lblAppName.setBounds(32, 34, 94, 14);
        contentPane.add(lblAppName);

        JLabel lblPackageName = new JLabel("Package name:");
        lblPackageName.setBounds(32, 59, 94, 14);
        contentPane.add(lblPackageName);

        JLabel lblDescription = new JLabel("Description:");
        lblDescription.setBounds(32, 84, 94, 14);
        contentPane.add(lblDescription);

        JLabel lblDownloadLink = new JLabel("Download link:");
        lblDownloadLink.setBounds(32, 109, 94, 14);
        contentPane.add(lblDownloadLink);

        JLabel lblGitHub = new JLabel("GitHub:");
        lblGitHub.setBounds(32, 134, 94, 14);
        contentPane.add(lblGitHub);

        JLabel lblType = new JLabel("Type:");
        lblType.setBounds(32, 159, 94, 14);
        contentPane.add(lblType);

        JLabel lblIcon = new JLabel("Icon:");
        lblIcon.setBounds(32, 184, 94, 14);
        contentPane.add(lblIcon);

        JLabel lblLangs = new JLabel("Langs:");
        lblLangs.setBounds(32, 209, 94, 14);
        contentPane.add(lblLangs);

        JLabel lblVersionName = new JLabel("Version name:");
        lblVersionName.setBounds(32, 234, 94, 14);
        contentPane.add(lblVersionName);

        JLabel lblVersionCode = new JLabel("Version code:");
        lblVersionCode.setBounds(32, 259, 94, 14);
        contentPane.add(lblVersionCode);

        JLabel lblMinApi = new JLabel("Min API:");
        lblMinApi.setBounds(32, 284, 94, 14);
        contentPane.add(lblMinApi);

        JLabel lblTargetApi = new JLabel("Target API:");
        lblTargetApi.setBounds(32, 309, 94, 14);
        contentPane.add(lblTargetApi);

        tf_name = new JTextField();
        tf_name.setBounds(168, 31, 192, 20);
        // Listening on the document rather than for an action makes every keystroke, paste or
        // deletion rebuild the XML at once.
        tf_name.getDocument().addDocumentListener(this);
        contentPane.add(tf_name);
        tf_name.setColumns(10);

        tf_pk_name = new JTextField();
        tf_pk_name.getDocument().addDocumentListener(this);
        tf_pk_name.setColumns(10);
        tf_pk_name.setBounds(168, 56, 192, 20);
        contentPane.add(tf_pk_name);

        tf_descr = new JTextField();
        tf_descr.getDocument().addDocumentListener(this);
        tf_descr.setColumns(10);
        tf_descr.setBounds(168, 81, 192, 20);
        contentPane.add(tf_descr);

        tf_download = new JTextField();
        tf_download.getDocument().addDocumentListener(this);
        tf_download.setColumns(10);
        tf_download.setBounds(168, 106, 192, 20);
        contentPane.add(tf_download);

        tf_github = new JTextField();
        tf_github.getDocument().addDocumentListener(this);
        tf_github.setColumns(10);
        tf_github.setBounds(168, 131, 192, 20);
        contentPane.add(tf_github);

        tf_type = new JTextField();
        tf_type.getDocument().addDocumentListener(this);
        tf_type.setColumns(10);
        tf_type.setBounds(168, 156, 192, 20);
        contentPane.add(tf_type);

        tf_icon = new JTextField();
        tf_icon.getDocument().addDocumentListener(this);
        tf_icon.setColumns(10);
        tf_icon.setBounds(168, 181, 192, 20);
        contentPane.add(tf_icon);

        tf_langs = new JTextField();
        tf_langs.getDocument().addDocumentListener(this);
        tf_langs.setColumns(10);
        tf_langs.setBounds(168, 206, 192, 20);
        contentPane.add(tf_langs);

        tf_versionName = new JTextField();
        tf_versionName.getDocument().addDocumentListener(this);
        tf_versionName.setColumns(10);
        tf_versionName.setBounds(168, 231, 192, 20);
        contentPane.add(tf_versionName);

        tf_versionCode = new JTextField();
        tf_versionCode.getDocument().addDocumentListener(this);
        tf_versionCode.setColumns(10);
        tf_versionCode.setBounds(168, 256, 192, 20);
        contentPane.add(tf_versionCode);

        tf_min_api = new JTextField();
        tf_min_api.getDocument().addDocumentListener(this);
        tf_min_api.setColumns(10);
        tf_min_api.setBounds(168, 281, 192, 20);
        contentPane.add(tf_min_api);

        tf_targ_api = new JTextField();
        tf_targ_api.getDocument().addDocumentListener(this);
        tf_targ_api.setColumns(10);
        tf_targ_api.setBounds(168, 306, 192, 20);
        contentPane.add(tf_targ_api);

        xmlCode = new JTextArea();
        xmlCode.setEditable(false);
        xmlCode.setBounds(391, 34, 342, 339);
        xmlCode.setColumns(10);
        contentPane.add(xmlCode);

        JLabel lblExternalLink = new JLabel("External link:");
        lblExternalLink.setBounds(32, 334, 94, 14);
        contentPane.add(lblExternalLink);

        tf_external_link = new JTextField();
        tf_external_link.getDocument().addDocumentListener(this);
        tf_external_link.setBounds(168, 331, 192, 20);
        contentPane.add(tf_external_link);
        tf_external_link.setColumns(10);

        JLabel lblChannel = new JLabel("Channel:");
        lblChannel.setBounds(32, 359, 46, 14);
        contentPane.add(lblChannel);

        tf_channel = new JTextField();
        tf_channel.getDocument().addDocumentListener(this);
        tf_channel.setBounds(168, 356, 192, 20);
        contentPane.add(tf_channel);
        tf_channel.setColumns(10);

        JButton xml_copy_button = new JButton();
        xml_copy_button.setText("C");
        xml_copy_button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // Copies whatever the area shows now; passing null as owner means no callback when
                // another program later takes the clipboard.
                StringSelection stringSelection = new StringSelection(xmlCode.getText());
                Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
                clipboard.setContents(stringSelection, null);
            }
        });
        xml_copy_button.setBounds(756, 200, 45, 48);
        contentPane.add(xml_copy_button);

        JButton clear_all_button = new JButton("CLEAR ALL");
        clear_all_button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // Lists the input fields by hand, so a new field must be added here too or CLEAR
                // ALL will leave it filled.
                JTextField[] allJTextFields = new JTextField[]{
                        tf_name,
                        tf_pk_name,
                        tf_descr,
                        tf_download,
                        tf_github,
                        tf_type,
                        tf_icon,
                        tf_langs,
                        tf_versionName,
                        tf_versionCode,
                        tf_min_api,
                        tf_targ_api,
                        tf_external_link,
                        tf_channel
                };
                // Each setText on a non-empty field fires removeUpdate and so a full rebuild,
                // meaning the area holds partial snippets while the loop runs.
                for (JTextField jTextField : allJTextFields)
                    jTextField.setText("");
                // Runs after the loop so the area ends blank instead of showing the bare <app> and
                // </app> pair that the last rebuild produces.
                xmlCode.setText("");
            }
        });
        clear_all_button.setBounds(333, 384, 143, 44);
        contentPane.add(clear_all_button);
    }

    @Override
    public void changedUpdate(DocumentEvent event) {
        // All three notifications rebuild from scratch rather than applying the event's change, so
        // the output always matches the current field contents.
        updateText();
    }

    @Override
    public void insertUpdate(DocumentEvent event) {
        updateText();
    }

    @Override
    public void removeUpdate(DocumentEvent event) {
        updateText();
    }

    /**
     * Elements come out in a fixed order that differs from the form, with external link and
     * channel placed after the download link. A field counts as filled whenever its text is not
     * exactly empty, so a lone space still emits its element. Example: name A&B and version code
     * 3, all else empty, give four lines: <app>, <name>A&amp;B</name>,
     * <versioncode>3</versioncode>, </app>.
     */
    void updateText() {
        StringBuilder xml = new StringBuilder("<app>\n");
        if (!tf_name.getText().equals(""))
            xml.append("<name>").append(escape(tf_name.getText())).append("</name>\n");
        if (!tf_pk_name.getText().equals(""))
            xml.append("<packagename>").append(escape(tf_pk_name.getText())).append("</packagename>\n");
        // Only the description goes inside CDATA, so characters such as < or & in it stay literal.
        // Every other value has its & and < escaped, and version code and API levels are not
        // checked to be numbers.
        if (!tf_descr.getText().equals(""))
            xml.append("<description><![CDATA[").append(tf_descr.getText()).append("]]></description>\n");
        if (!tf_download.getText().equals(""))
            xml.append("<downloadlink>").append(escape(tf_download.getText())).append("</downloadlink>\n");
        if (!tf_external_link.getText().equals(""))
            xml.append("<externallink>").append(escape(tf_external_link.getText())).append("</externallink>\n");
        if (!tf_channel.getText().equals(""))
            xml.append("<channel>").append(escape(tf_channel.getText())).append("</channel>\n");
        // Only the typed text is escaped; it is appended after a fixed GitHub profile prefix, so
        // entering repo yields that profile address ending in repo.
        if (!tf_github.getText().equals(""))
            xml.append("<github>").append("https://github.com/example-user/").append(escape(tf_github.getText()))
                    .append("</github>\n");
        if (!tf_type.getText().equals(""))
            xml.append("<type>").append(escape(tf_type.getText())).append("</type>\n");
        if (!tf_icon.getText().equals(""))
            xml.append("<icon>").append(escape(tf_icon.getText())).append("</icon>\n");
        if (!tf_langs.getText().equals(""))
            xml.append("<langs>").append(escape(tf_langs.getText())).append("</langs>\n");
        if (!tf_versionName.getText().equals(""))
            xml.append("<versionname>").append(escape(tf_versionName.getText())).append("</versionname>\n");
        if (!tf_versionCode.getText().equals(""))
            xml.append("<versioncode>").append(escape(tf_versionCode.getText())).append("</versioncode>\n");
        if (!tf_min_api.getText().equals(""))
            xml.append("<minapi>").append(escape(tf_min_api.getText())).append("</minapi>\n");
        if (!tf_targ_api.getText().equals(""))
            xml.append("<targetapi>").append(escape(tf_targ_api.getText())).append("</targetapi>\n");
        xml.append("</app>");

        // Writing the area here does not loop back into updateText, because no listener is
        // attached to the area's document.
        xmlCode.setText(xml.toString());
    }

    /**
     * Escapes the two characters that XML element text cannot hold as they are.
     */
    private static String escape(String text) {
        // The & replacement must run first; in the other order the &lt; made for a < would become
        // &amp;lt;. Example: a<b&c becomes a&lt;b&amp;c.
        return text.replace("&", "&amp;").replace("<", "&lt;");
    }
}
