/*
 * Drives the Swing form end to end: each test starts the app with Main.main, then on the event
 * thread finds the visible Main frame with its text fields and preview area, edits fields or
 * clicks buttons, and checks the preview text or the clipboard. Every test collects its own fields
 * and disposes its frame afterwards, so tests share no form state.
 */
package com.elmenix.java.myappsupdaterscript;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * One test a job, each on a fresh form opened by Main.main. The 14 fields are found in the order
 * the frame adds them: name, package name, description, download link, GitHub, type, icon, langs,
 * version name, version code, min API, target API, external link, channel.
 */
class MainTest {

    private Main frame;
    private final List<JTextField> fields = new ArrayList<>();
    private JTextArea preview;

    @BeforeEach
    void openForm() throws Exception {
        Main.main(new String[0]);
        EventQueue.invokeAndWait(() -> {
            for (Frame f : Frame.getFrames())
                if (f instanceof Main && f.isVisible())
                    frame = (Main) f;
            // Only direct children of the content pane are scanned, so the field indices depend on
            // add order; the last JTextArea found becomes the preview.
            for (Component c : frame.getContentPane().getComponents()) {
                if (c instanceof JTextField)
                    fields.add((JTextField) c);
                if (c instanceof JTextArea)
                    preview = (JTextArea) c;
            }
        });
    }

    @AfterEach
    void closeForm() throws Exception {
        EventQueue.invokeAndWait(frame::dispose);
    }

    /**
     * An index out of range throws on the event thread, and invokeAndWait rethrows it wrapped in
     * an InvocationTargetException.
     */
    private void fill(int field, String text) throws Exception {
        EventQueue.invokeAndWait(() -> fields.get(field).setText(text));
    }

    /**
     * Every button whose text equals the label is clicked; with no match nothing happens and the
     * assertion that follows fails instead.
     */
    private void click(String label) throws Exception {
        EventQueue.invokeAndWait(() -> {
            for (Component c : frame.getContentPane().getComponents())
                if (c instanceof JButton && ((JButton) c).getText().equals(label))
                    ((JButton) c).doClick();
        });
    }

    @Test
    void startOpensVisibleForm() {
        assertTrue(frame.isVisible());
        assertEquals(14, fields.size());
    }

    @Test
    void previewFollowsEveryEditInFixedOrder() throws Exception {
        fill(0, "Demo");
        fill(2, "a < b & c");
        fill(3, "https://example.com/get?a=1&b=2");
        fill(4, "demo");
        fill(9, "7");
        fill(13, "beta");
        // Elements appear in a fixed order, not the order the fields were filled. The description
        // keeps its raw text inside CDATA, while the download link escapes its ampersand, and the
        // GitHub value demo becomes a full URL.
        assertEquals("<app>\n"
                + "<name>Demo</name>\n"
                + "<description><![CDATA[a < b & c]]></description>\n"
                + "<downloadlink>https://example.com/get?a=1&amp;b=2</downloadlink>\n"
                + "<channel>beta</channel>\n"
                + "<github>https://github.com/example-user/demo</github>\n"
                + "<versioncode>7</versioncode>\n"
                + "</app>", preview.getText());
        // Emptying a field drops its element from the preview.
        fill(9, "");
        assertFalse(preview.getText().contains("versioncode"));
    }

    @Test
    void copyPutsPreviewOnClipboard() throws Exception {
        fill(1, "com.example.demo");
        click("C");
        assertEquals("<app>\n<packagename>com.example.demo</packagename>\n</app>",
                Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    }

    @Test
    void clearAllEmptiesFieldsAndPreview() throws Exception {
        fill(0, "Demo");
        fill(12, "https://example.com");
        click("CLEAR ALL");
        // All 14 fields must be empty, not just the two filled above.
        for (JTextField field : fields)
            assertEquals("", field.getText());
        assertEquals("", preview.getText());
    }
}
