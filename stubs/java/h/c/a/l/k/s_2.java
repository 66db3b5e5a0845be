// Stand-in for Glide 4's Resource under its shrunk name; a real Resource.
package h.c.a.l.k;

import com.bumptech.glide.load.engine.Resource;

public interface s_2<Z> extends Resource<Z> {

    static <Z> s_2<Z> wrap(final Resource<Z> resource) {
        if (resource == null || resource instanceof s_2) {
            return (s_2<Z>) resource;
        }
        return new s_2<Z>() {
            @Override
            public Class<Z> getResourceClass() {
                return resource.getResourceClass();
            }

            @Override
            public Z get() {
                return resource.get();
            }

            @Override
            public int getSize() {
                return resource.getSize();
            }

            @Override
            public void recycle() {
                resource.recycle();
            }
        };
    }
}
