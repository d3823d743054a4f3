// Stand-in for the item source interface of the PickerView wheel library (not on Maven Central):
// the members widget.adapter's providers implement.
package picker;

public interface ItemProvider {
    int getCount();

    Object getItem(int index);
}
