/*
 * Property-server stub (see StubServer): the endpoints of the shop screens.
 */
package stubserver;

class ShopRoutes {

    static void register() {
    }
}
