/* Minimal stand-in for the jQuery calls the certificate pages make: $(fn) runs fn once the page
   is loaded; $(selector) returns a wrapper with text(), css() and attr() over the matched nodes. */
(function (window, document) {
    function Wrap(nodes) { this.nodes = nodes; }
    Wrap.prototype.each = function (fn) { for (var i = 0; i < this.nodes.length; i++) fn(this.nodes[i]); return this; };
    Wrap.prototype.text = function (v) {
        if (v === undefined) return this.nodes.length ? this.nodes[0].textContent : "";
        return this.each(function (n) { n.textContent = v == null ? "" : String(v); });
    };
    Wrap.prototype.css = function (k, v) { return this.each(function (n) { n.style[k] = v; }); };
    Wrap.prototype.attr = function (k, v) {
        if (v === undefined) return this.nodes.length ? this.nodes[0].getAttribute(k) : undefined;
        return this.each(function (n) { n.setAttribute(k, v); });
    };
    function $(arg) {
        if (typeof arg === "function") {
            if (document.readyState !== "loading") arg(); else document.addEventListener("DOMContentLoaded", arg);
            return;
        }
        return new Wrap(document.querySelectorAll(arg));
    }
    window.$ = window.jQuery = $;
})(window, document);
