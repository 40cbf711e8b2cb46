package us.renbenix.bestie.edit.view;

/**
 * The share page for zh_CN, whose panel offers the Chinese platforms first.
 */
public class EditShareActivityForCn extends EditShareActivity {
}
