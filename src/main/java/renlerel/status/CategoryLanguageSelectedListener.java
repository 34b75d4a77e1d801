/*
 * Maps a spinner choice to a language, with position 0 giving english and any other position
 * giving hindi. It saves the choice under pref_lang, reloads that language's categories from the
 * store, and replaces the fragment's adapter with a new one built on them.
 */
package renlerel.status;

import android.view.View;
import android.widget.AdapterView;

class CategoryLanguageSelectedListener implements AdapterView.OnItemSelectedListener {
    final LanguageCategoryFragment fragment;
    CategoryLanguageSelectedListener(LanguageCategoryFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemSelected(AdapterView<?> parent, View v, int position, long id)
    {
        if(position == 0)
        {
            fragment.language = "english";
        }
        else
        {
            fragment.language = "hindi";
        }
        // commit() writes the preference synchronously, so it is stored before the list is
        // rebuilt.
        fragment.prefs.edit().putString("pref_lang",fragment.language).commit();
        fragment.categories = fragment.store.getCategories(fragment.language);
        fragment.recyclerView.setAdapter(fragment.adapter = new app.gallery.StatusCategoryAdapter(fragment.categories, fragment.getActivity(), fragment.language));
        fragment.adapter.notifyDataSetChanged();
    }

    public void onNothingSelected(AdapterView<?> adapterView) {}
}
