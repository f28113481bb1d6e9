package androidx.databinding;

import android.view.View;

import com.zennenor.empoweredtls.binding.AuthoringBottomSheetBinding;
import com.zennenor.ujjivan.R;

/**
 * The mapper that DataBindingUtil looks up by this name (a Gradle build generates it): it finds
 * the binding class of a data-binding layout. The app's own mapper,
 * com.zennenor.empoweredtls.DataBinderMapperImpl, joins with the social wall; until then this
 * maps the one data-binding layout that the joined code inflates, authoring_bottom_sheet.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new AuthoringMapper());
    }

    private static class AuthoringMapper extends DataBinderMapper {
        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            if (layoutId == R.layout.authoring_bottom_sheet && "layout/authoring_bottom_sheet_0".equals(view.getTag())) {
                return new AuthoringBottomSheetBinding(component, view);
            }
            return null;
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            return "layout/authoring_bottom_sheet_0".equals(tag) ? R.layout.authoring_bottom_sheet : 0;
        }

        @Override
        public String convertBrIdToString(int id) {
            return null;
        }
    }
}
